// Stand-in for the app's REST server: every APIInterface call, answered from memory, plus media files by path.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's REST server (JDK HttpServer + Gson). State lives in memory, seeded from
 * stubs/server/seed.json; media paths ("~/Images/..." in answers, "/Images/..." in URLs) are served
 * from stubs/server/media and, for uploads, from a temp folder. Every host the app names resolves
 * to 127.0.0.1 through stubs/hosts (-Djdk.net.hosts.file), so it listens on 127.0.0.1:80.
 *
 * Seed accounts (emailID / password, id):
 *   Visitor      asha@visitor.example / visitor123   userID 1        (Mumbai)
 *   Photographer arjun@photo.example  / photo123     photographerID 2 (Mumbai)
 *   Photographer meera@photo.example  / photo123     photographerID 3 (Pune)
 *   Designer     riya@design.example  / design123    designerID 4     (Mumbai)
 *   Designer     kala@design.example  / design123    designerID 5     (Bengaluru)
 * Mysuru (city 4) and Panaji (city 5) have nobody. E-album PINs: 1234 (3 pages), 5678 (4 pages).
 * Ids are unique over all account types, so one id names one account.
 *
 * start() starts it once per JVM (the mark is a system property, as Robolectric may load this class
 * more than once); main() runs it alone. -Dstub.port=8081 changes the port, -Dstub.dir the folder
 * holding seed.json and media/.
 */
public class StubServer {

    static class Account {
        int id, cityID, stateID;
        String type, name, email, password, mobile, address, cover, logo;
        double bookingRate;
        boolean featured;
        List<Double> stars = new ArrayList<>();
    }

    static class Item {
        int id, owner;
        String category, fname, path;
    }

    static class Album {
        String pin, title, description, photographyBy, printedBy;
        List<String> pages;
    }

    static class Seed {
        List<JsonObject> states, cities, gallery, whatsNew, rentals;
        List<Account> accounts;
        List<Item> images, videos;
        List<Album> albums;
    }

    private static final String STARTED = "stub.server.started";
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Seed db;
    private final Path media, uploads, pending;
    private final Set<String> removed = new HashSet<>();
    private final List<JsonObject> bookings = new ArrayList<>(), otherBookings = new ArrayList<>();
    private int nextAccountId, nextItemId;

    StubServer(Path dir) throws IOException {
        try (Reader r = Files.newBufferedReader(dir.resolve("seed.json"), StandardCharsets.UTF_8)) {
            db = gson.fromJson(r, Seed.class);
        }
        media = dir.resolve("media").toAbsolutePath().normalize();
        uploads = Files.createTempDirectory("stub-uploads").toAbsolutePath(); // served, as /Uploads/...
        pending = Files.createTempDirectory("stub-pending").toAbsolutePath(); // files waiting for their details
        for (Account a : db.accounts) nextAccountId = Math.max(nextAccountId, a.id + 1);
        for (Item i : db.images) nextItemId = Math.max(nextItemId, i.id + 1);
        for (Item i : db.videos) nextItemId = Math.max(nextItemId, i.id + 1);
    }

    /** Starts the server once per JVM; a second call (any class loader) finds it running. */
    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperty(STARTED) != null) return;
            Throwable[] failure = new Throwable[1];
            Thread t = new Thread(() -> {
                try {
                    listen();
                } catch (Throwable e) {
                    failure[0] = e;
                }
            }, "stub-server-start");
            t.setDaemon(true); // HttpServer's dispatcher thread inherits it, so the JVM may end with the app
            t.start();
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (failure[0] instanceof BindException) {
                System.err.println("stub server: port " + port() + " is taken; using the server already there");
            } else if (failure[0] != null) {
                throw new IllegalStateException("stub server did not start", failure[0]);
            }
            System.setProperty(STARTED, "true");
        }
    }

    public static void main(String[] args) throws IOException {
        listen();
        System.setProperty(STARTED, "true");
        System.out.println("stub server on http://127.0.0.1:" + port());
    }

    /** The code last sent by the OTP call to this number, or null. */
    public static String lastOtp(String mobile) {
        return System.getProperty("stub.otp." + mobile);
    }

    private static int port() {
        return Integer.getInteger("stub.port", 80);
    }

    private static void listen() throws IOException {
        String d = System.getProperty("stub.dir");
        Path dir = d != null ? Paths.get(d) : null;
        for (Path p = Paths.get("").toAbsolutePath(); dir == null && p != null; p = p.getParent()) {
            if (Files.exists(p.resolve("stubs/server/seed.json"))) dir = p.resolve("stubs/server");
        }
        if (dir == null) throw new IOException("stubs/server/seed.json not found; give -Dstub.dir");
        StubServer stub = new StubServer(dir);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
        server.createContext("/", stub::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    // ---------------------------------------------------------------- HTTP

    private record Reply(int code, String type, byte[] body) {
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            String path = ex.getRequestURI().getPath();
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                r = path.startsWith("/api/") ? api(ex.getRequestMethod(), path.substring(5), ctype, body) : media(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            r = text(500, String.valueOf(e));
        }
        System.out.println("stub server: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + r.code);
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(r.body);
        }
    }

    private Reply json(int code, JsonElement e) {
        return new Reply(code, "application/json; charset=utf-8", gson.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    /** A JSON string, the form Retrofit's Gson converter reads for Call&lt;String&gt;. */
    private Reply string(int code, String s) {
        return new Reply(code, "application/json; charset=utf-8", gson.toJson(s).getBytes(StandardCharsets.UTF_8));
    }

    private Reply message(int code, String s) {
        return json(code, obj("message", s));
    }

    private Reply text(int code, String s) {
        return new Reply(code, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    private Reply media(String path) throws IOException {
        if (!removed.contains(path)) {
            for (Path root : new Path[]{uploads, media}) {
                Path f = root.resolve(path.substring(1)).normalize();
                if (f.startsWith(root) && Files.isRegularFile(f)) {
                    String n = f.getFileName().toString().toLowerCase();
                    String type = n.endsWith(".png") ? "image/png" : n.endsWith(".mp4") ? "video/mp4"
                            : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
                    return new Reply(200, type, Files.readAllBytes(f));
                }
            }
        }
        return text(404, "No file at " + path);
    }

    // ---------------------------------------------------------------- API

    private Reply api(String method, String name, String ctype, byte[] body) throws IOException {
        Map<String, String> p = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        String ct = ctype == null ? "" : ctype.toLowerCase();
        if (ct.startsWith("application/json")) {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    if (f.getValue().isJsonPrimitive()) p.put(f.getKey(), f.getValue().getAsString());
                }
            }
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            for (String kv : new String(body, StandardCharsets.UTF_8).split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        } else if (ct.startsWith("multipart/")) {
            multipart(ctype, body, p, files);
        }
        switch (name) {
            case "APILoginUser": return login("Visitor", p);
            case "APILoginPhotographer": return login("Photographer", p);
            case "APILoginDesigner": return login("Designer", p);
            case "APIUser": return register("Visitor", p.get("UserName"), p);
            case "APIPhotographer": return register("Photographer", p.get("PhotographerName"), p);
            case "APIDesigner": return register("Designer", p.get("DesignerName"), p);
            case "APIUpdateInfo": return updateInfo(p);
            case "APILoginOTP": return otp(p);
            case "APIStates": return json(200, array(db.states));
            case "APICities": return json(200, filter(db.cities, "stateID", p.get("StateIDs")));
            case "APIPhotoGallery": return json(200, array(db.gallery));
            case "APIWhatsnew": return json(200, array(db.whatsNew));
            case "APIShowEAlbum": return albums(p.get("Pin"));
            case "APISearchPhotographer": return search("Photographer", p.get("CityIDs"));
            case "APISearchDesigner": return search("Designer", p.get("CityIDs"));
            case "APIFeaturedPhotographers": return featured("Photographer", "photoghprId");
            case "APIFeatureDesigner": return featured("Designer", "designerID");
            case "APIFeaturedPhotographersImages": return artistItems(db.images, p.get("id"), "photoghprId");
            case "APIFeatureDesignerImages": return artistItems(db.images, p.get("id"), "designerId");
            case "APIFeaturedPhotographersVideos":
            case "APIFeatureDesignerVideos": return artistItems(db.videos, p.get("id"), "photoghprId");
            case "APIBindPhotographerByImages": return ownItems(false, "Photographer", p.get("photographerIDs"), p.get("category"));
            case "APIBindDesignerByImages": return ownItems(false, "Designer", p.get("designerIDs"), p.get("category"));
            case "APIBindPhotographerByVideos": return ownItems(true, "Photographer", p.get("photographerIDs"), null);
            case "APIBindDesignerByVideos": return ownItems(true, "Designer", p.get("designerIDs"), null);
            case "APIPhotographerImages":
            case "APIDesignerImages":
            case "APIPhotographerVideos":
            case "APIDesignerVideos": return upload(files);
            case "APIPhotographersImageDetails": return details(false, "Photographer", p.get("photographerIDs"), p.get("category"), p.get("fname"));
            case "APIDesignersImageDetails": return details(false, "Designer", p.get("designerIDs"), p.get("category"), p.get("fname"));
            case "APIPhotographersVideoDetails": return details(true, "Photographer", p.get("photographerIDs"), null, p.get("fname"));
            case "APIDesignersVideoDetails": return details(true, "Designer", p.get("designerIDs"), null, p.get("fname"));
            case "APIDeleteImagesByPhotographersId": return delete(false, p.get("photographerIDs"), p.get("category"), p.get("fname"));
            case "APIDeleteImagesByDesignersId": return delete(false, p.get("designerIDs"), p.get("category"), p.get("fname"));
            case "APIDeleteVideosByPhotographersId": return delete(true, p.get("photographerIDs"), null, p.get("fname"));
            case "APIDeleteVideosByDesigners": return delete(true, p.get("designerIDs"), null, p.get("fname"));
            case "APIBooking": return p.containsKey("startsCount") ? rating(p) : booking(p);
            case "APIPhotographerBooking": return bookingList(p.get("photographerIDs"));
            case "APIWhatsNewBooking": return eventBooking(p);
            case "APIRentalCategoryItemBooking": return method.equals("GET") ? json(200, array(db.rentals)) : rentalBooking(p);
            default: return message(404, "No API call " + name);
        }
    }

    /** Splits a multipart body: text parts go to p, file parts to files (by file name). */
    private static void multipart(String ctype, byte[] body, Map<String, String> p, Map<String, byte[]> files) {
        String boundary = ctype.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.endsWith("\r\n")) continue;
            String headers = part.substring(0, head);
            byte[] content = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String field = headers.replaceAll("(?is).*\\bname=\"([^\"]*)\".*", "$1");
            if (headers.matches("(?is).*\\bfilename=\"[^\"]*\".*")) {
                String file = headers.replaceAll("(?is).*\\bfilename=\"([^\"]*)\".*", "$1");
                file = file.substring(Math.max(file.lastIndexOf('/'), file.lastIndexOf('\\')) + 1);
                if (!file.matches("\\.*")) files.put(file, content); // not "", "." or ".."
            } else {
                p.put(field, new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    // ---------------------------------------------------------------- accounts

    private Account account(String id, String type) {
        for (Account a : db.accounts) {
            if (String.valueOf(a.id).equals(trim(id)) && (type == null || a.type.equalsIgnoreCase(type))) return a;
        }
        return null;
    }

    private JsonObject accountJson(Account a) {
        String key = a.type.equals("Visitor") ? "user" : a.type.toLowerCase();
        JsonObject o = obj(key + "ID", a.id, key + "Name", a.name, "emailID", a.email, "mobileNo", a.mobile,
                "address", a.address, "password", a.password, "isLogin", "true", "cityIDs", a.cityID, "stateIDs", a.stateID);
        if (!a.type.equals("Photographer")) { // the photographer model has no names for them
            o.addProperty("cityName", cityName(a.cityID));
            o.addProperty("stateName", stateName(a.stateID));
        }
        if (!a.type.equals("Visitor")) {
            o.addProperty("coverPhotoPath", a.cover);
            o.addProperty("logoPath", a.logo);
            o.addProperty("bookingRate", a.bookingRate);
        }
        return o;
    }

    private Reply login(String type, Map<String, String> p) {
        String email = trim(p.get("emailID"));
        for (Account a : db.accounts) {
            if (a.type.equals(type) && a.email.equalsIgnoreCase(email)) {
                if (a.password.equals(p.get("password"))) return json(200, accountJson(a));
                break;
            }
        }
        return message(401, "Invalid credentials");
    }

    private Reply register(String type, String name, Map<String, String> p) {
        String email = trim(p.get("EmailID"));
        if (trim(name).isEmpty() || email.isEmpty() || trim(p.get("Password")).isEmpty()) {
            return message(400, "Name, email and password are required");
        }
        for (Account a : db.accounts) {
            if (a.type.equals(type) && a.email.equalsIgnoreCase(email)) return message(300, "Email ID already registered");
        }
        Account a = new Account();
        a.id = nextAccountId++;
        a.type = type;
        a.name = name.trim();
        a.email = email;
        a.password = p.get("Password");
        a.mobile = trim(p.get("MobileNo"));
        a.address = trim(p.get("Address"));
        a.cityID = toInt(p.get("CityIDs"));
        a.stateID = toInt(p.get("StateIDs"));
        a.bookingRate = toDouble(p.get("BookingRate"));
        if (!type.equals("Visitor")) a.cover = a.logo = "~/Images/Cover/default.jpg";
        db.accounts.add(a);
        return json(200, accountJson(a));
    }

    private Reply updateInfo(Map<String, String> p) {
        Account a = account(p.get("id"), p.get("type"));
        if (a == null) return message(404, "No " + p.get("type") + " with id " + p.get("id"));
        if (!trim(p.get("Name")).isEmpty()) a.name = p.get("Name").trim();
        if (!trim(p.get("MobileNo")).isEmpty()) a.mobile = p.get("MobileNo").trim();
        if (!trim(p.get("EmailID")).isEmpty()) a.email = p.get("EmailID").trim();
        if (p.get("Address") != null) a.address = p.get("Address").trim();
        if (!trim(p.get("Password")).isEmpty()) a.password = p.get("Password");
        if (toInt(p.get("CityIDs")) > 0) a.cityID = toInt(p.get("CityIDs"));
        if (toInt(p.get("StateIDs")) > 0) a.stateID = toInt(p.get("StateIDs"));
        if (!trim(p.get("BookingRate")).isEmpty()) a.bookingRate = toDouble(p.get("BookingRate"));
        return json(200, accountJson(a));
    }

    private Reply otp(Map<String, String> p) {
        String mob = trim(p.get("mob")), code = trim(p.get("otp"));
        if (mob.isEmpty() || code.isEmpty()) return string(400, "Mobile number and code are required");
        System.setProperty("stub.otp." + mob, code);
        return string(200, "OTP sent to " + mob);
    }

    private Reply search(String type, String cityId) {
        JsonArray out = new JsonArray();
        for (Account a : db.accounts) {
            if (a.type.equals(type) && String.valueOf(a.cityID).equals(trim(cityId))) {
                String key = type.toLowerCase();
                double stars = 0;
                for (double s : a.stars) stars += s / a.stars.size();
                out.add(obj(key + "ID", a.id, key + "Name", a.name, "cityName", cityName(a.cityID),
                        "coverPhotoPath", a.cover, "starsCount", Math.round(stars * 10) / 10.0));
            }
        }
        return json(200, out);
    }

    private Reply featured(String type, String idKey) {
        JsonArray out = new JsonArray();
        for (Account a : db.accounts) {
            if (a.type.equals(type) && a.featured) {
                out.add(obj(idKey, a.id, "name", a.name, "cityname", cityName(a.cityID), "coverPhotoPath", a.cover));
            }
        }
        return json(200, out);
    }

    private String cityName(int id) {
        JsonArray c = filter(db.cities, "cityID", String.valueOf(id));
        return c.size() == 0 ? null : c.get(0).getAsJsonObject().get("cityName").getAsString();
    }

    private String stateName(int id) {
        JsonArray s = filter(db.states, "stateID", String.valueOf(id));
        return s.size() == 0 ? null : s.get(0).getAsJsonObject().get("stateName").getAsString();
    }

    // ---------------------------------------------------------------- images and videos

    /** The artist details screen: every image or video of one account. */
    private Reply artistItems(List<Item> items, String id, String idKey) {
        JsonArray out = new JsonArray();
        for (Item i : items) {
            if (String.valueOf(i.owner).equals(trim(id))) {
                JsonObject o = obj(idKey, i.owner, "categoryPath", i.path);
                if (i.category != null) o.addProperty("category", i.category);
                out.add(o);
            }
        }
        return json(200, out);
    }

    /** The dashboard lists: one account's images of a category, or its videos. */
    private Reply ownItems(boolean video, String type, String id, String category) {
        List<Item> mine = new ArrayList<>();
        for (Item i : video ? db.videos : db.images) {
            if (String.valueOf(i.owner).equals(trim(id)) && (video || i.category.equals(category))) mine.add(i);
        }
        String key = type.equals("Photographer") ? "p" : "d";
        String ids = type.toLowerCase() + "IDs";
        JsonArray out = new JsonArray();
        for (Item i : mine) {
            out.add(video ? obj(key + "vidid", String.valueOf(i.id), "videoPath", i.path, "videoCount", String.valueOf(mine.size()),
                            "fname", i.fname, ids, String.valueOf(i.owner))
                    : obj(key + "imgid", String.valueOf(i.id), "category", i.category, "categoryPath", i.path,
                            "fname", i.fname, "imageCount", String.valueOf(mine.size()), ids, String.valueOf(i.owner)));
        }
        return json(200, out);
    }

    /** The first step of an upload: the file alone, kept until its details name it. */
    private Reply upload(Map<String, byte[]> files) throws IOException {
        if (files.isEmpty()) return message(400, "No file part");
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            Files.write(pending.resolve(f.getKey()), f.getValue());
        }
        return json(200, obj("message", "File received", "fname", files.keySet().iterator().next()));
    }

    /** The second step: owner and category for an uploaded file; a CoverPhoto replaces the cover. */
    private Reply details(boolean video, String type, String id, String category, String fname) throws IOException {
        Account a = account(id, type);
        category = trim(category);
        Path file = pending.resolve(trim(fname)).normalize();
        if (a == null) return text(400, "No " + type.toLowerCase() + " with id " + id);
        if (!video && !category.matches("[\\w -]+")) return text(400, "Choose a category");
        if (trim(fname).isEmpty() || !pending.equals(file.getParent()) || !Files.isRegularFile(file)) {
            return text(400, "No uploaded file named " + fname);
        }
        String rel = "Uploads/" + type + "/" + a.id + "/" + (video ? "Videos" : category) + "/" + fname.trim();
        Files.createDirectories(uploads.resolve(rel).getParent());
        Files.move(file, uploads.resolve(rel), StandardCopyOption.REPLACE_EXISTING);
        String path = "~/" + rel;
        removed.remove("/" + rel);
        if ("CoverPhoto".equals(category)) {
            a.cover = path;
            return json(200, obj("message", "Cover photo saved", "categoryPath", path));
        }
        List<Item> items = video ? db.videos : db.images;
        items.removeIf(i -> i.path.equals(path));
        Item i = new Item();
        i.id = nextItemId++;
        i.owner = a.id;
        i.category = video ? null : category;
        i.fname = fname.trim();
        i.path = path;
        items.add(i);
        return json(200, obj("message", (video ? "Video" : "Image") + " saved", "categoryPath", path));
    }

    /** fname may be the file name or the stored path ("~/..."); a category, when sent, must match. */
    private Reply delete(boolean video, String id, String category, String fname) throws IOException {
        for (Item i : video ? db.videos : db.images) {
            if (String.valueOf(i.owner).equals(trim(id)) && (trim(fname).equals(i.fname) || trim(fname).equals(i.path))
                    && (video || trim(category).isEmpty() || category.trim().equals(i.category))) {
                (video ? db.videos : db.images).remove(i);
                String url = i.path.replace("~", "");
                removed.add(url);
                Files.deleteIfExists(uploads.resolve(url.substring(1)));
                return string(200, (video ? "Video" : "Image") + " deleted");
            }
        }
        return string(404, "Nothing named " + fname + " for id " + id);
    }

    // ---------------------------------------------------------------- albums and bookings

    private Reply albums(String pin) {
        JsonArray out = new JsonArray();
        long n = 0;
        for (Album al : db.albums) {
            for (String page : al.pages) {
                n++;
                if (al.pin.equals(trim(pin))) {
                    out.add(obj("$id", n, "ePath", page, "title", al.title, "pin", al.pin, "description", al.description,
                            "photographyBy", al.photographyBy, "printedBy", al.printedBy));
                }
            }
        }
        return json(200, out);
    }

    private Reply booking(Map<String, String> p) {
        Account user = account(p.get("UserIDs"), null);
        Account ph = account(p.get("PhotographerIDs"), "Photographer");
        Account de = account(p.get("DesignerIDs"), "Designer");
        if (trim(p.get("EventName")).isEmpty() || trim(p.get("DateOfEvent")).isEmpty() || (ph == null && de == null)) {
            return message(400, "Event, date and a photographer or designer are required");
        }
        JsonObject b = obj("bookingID", bookings.size() + 1, "dateOfEvent", p.get("DateOfEvent"),
                "dateOfBooking", new SimpleDateFormat("dd/MM/yyyy").format(new Date()), "eventName", p.get("EventName"),
                "userIDs", toInt(p.get("UserIDs")), "userName", user == null ? null : user.name,
                "photographerIDs", ph == null ? 0 : ph.id, "photographerName", ph == null ? null : ph.name,
                "designerIDs", de == null ? "" : String.valueOf(de.id), "designerName", de == null ? null : de.name,
                "mobileNo", user == null ? null : user.mobile);
        bookings.add(b);
        return json(200, b);
    }

    /** Bookings this account takes part in (as photographer, designer or the visitor who booked). */
    private Reply bookingList(String id) {
        JsonArray out = new JsonArray();
        for (JsonObject b : bookings) {
            if (b.get("photographerIDs").getAsString().equals(trim(id)) || b.get("designerIDs").getAsString().equals(trim(id))
                    || b.get("userIDs").getAsString().equals(trim(id))) {
                out.add(b);
            }
        }
        return json(201, out); // BookingsActivity takes only 201
    }

    private Reply rating(Map<String, String> p) {
        Account a = account(p.get("PhotographerID"), "Photographer");
        if (a == null) a = account(p.get("DesignerID"), "Designer");
        double stars = toDouble(p.get("startsCount"));
        if (a == null || stars < 0 || stars > 5) return message(400, "Rate a known photographer or designer from 0 to 5");
        a.stars.add(stars);
        return message(200, "Rating saved");
    }

    private Reply eventBooking(Map<String, String> p) {
        JsonArray e = filter(db.whatsNew, "wid", trim(p.get("WID")));
        if (e.size() == 0) return message(404, "No event " + p.get("WID"));
        JsonObject ev = e.get(0).getAsJsonObject();
        int booked = toInt(ev.get("bookSlot").getAsString());
        if (booked >= toInt(ev.get("totalSlots").getAsString())) return message(409, "No slots left");
        ev.addProperty("bookSlot", String.valueOf(booked + 1));
        otherBookings.add(gson.toJsonTree(p).getAsJsonObject());
        return message(200, "Booking received");
    }

    private Reply rentalBooking(Map<String, String> p) {
        if (filter(db.rentals, "rcdid", trim(p.get("RCID"))).size() == 0) return message(404, "No rental item " + p.get("RCID"));
        otherBookings.add(gson.toJsonTree(p).getAsJsonObject());
        return message(200, "Rental booking received");
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Number) o.addProperty((String) kv[i], (Number) kv[i + 1]);
            else if (kv[i + 1] != null) o.addProperty((String) kv[i], kv[i + 1].toString());
        }
        return o;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    private static JsonArray filter(List<JsonObject> list, String key, String value) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            if (o.has(key) && o.get(key).getAsString().equals(value)) a.add(o);
        }
        return a;
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static int toInt(String s) {
        try {
            return (int) Double.parseDouble(trim(s));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double toDouble(String s) {
        try {
            return Double.parseDouble(trim(s));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
