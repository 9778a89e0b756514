/*
 * Shows thirteen fixed photo categories for the stored user and makes each one a tappable folder
 * once that category's photos have loaded. onCreateView inflates the layout and finds a card and a
 * cover image for each category. It then sends one asynchronous getPhotoByCategory request per
 * category name, all with the same user id. On a successful response, the callback stores the list
 * in its field, loads the first photo's path as the cover with Picasso, and only then attaches a
 * click listener to the card. A click turns that list into JSON, saves it in AppPreferences under
 * the category's key, and calls openImagesList, which starts ImagesListActivity with that key.
 */
package com.ixrezo.user.mrphotobro.photographer.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.google.gson.Gson;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.apiutil.ApiClient;
import com.ixrezo.user.mrphotobro.apiutil.APIInterface;
import com.ixrezo.user.mrphotobro.common.BaseFragment;
import com.ixrezo.user.mrphotobro.model.PhotoByCategoryModel;
import com.ixrezo.user.mrphotobro.prefs.AppPreferences;
import com.ixrezo.user.mrphotobro.photographer.view.activity.ImagesListActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Per-category state sits in three parallel groups of thirteen fields: card, cover and list. Each
 * request block below ties one member of each group together by hand. Adding a category therefore
 * needs one field in each group, two findViewById lookups and a new request block.
 */
public class PhotoGalleryFragment extends BaseFragment {

    /**
     * Set from the inflated view in onCreateView. It is used to read the user id, to write the
     * clicked category's JSON into AppPreferences, and to start the next screen in openImagesList.
     */
    Context context;
    /**
     * One Gson instance shared by all thirteen click handlers. It turns a category list into the
     * string that is stored.
     */
    Gson gson;
    /**
     * Overwritten by every click before it is saved, so it only mirrors the JSON of the most
     * recently tapped category.
     */
    String photosJson;
    /**
     * Public and set by each click handler just before openImagesList runs. After a tap it names
     * the AppPreferences key that holds that category's JSON, until another card is tapped.
     */
    public String selectedFolderKey;
    /**
     * The host activity, taken in onCreateView. Every Picasso.with(activity) call below uses this
     * stored value rather than calling getActivity() again.
     */
    Activity activity;

    /**
     * Folder cards, one per category. A card gets a click listener only after its request returns
     * status 200 with at least one photo. Until then, taps on it do nothing.
     */
    private CardView weddingCard,
            preWeddingCard,
            postWeddingCard,
            candidCard,
            fashionCard,
            kidsCard,
            familyCard,
            portraitCard,
            foodCard,
            productCard,
            eventsCard,
            maternityCard, engagementCard;

    /**
     * Cover images, filled by Picasso with the first photo of each category. A category whose
     * request fails or returns an empty list keeps whatever the layout shows.
     */
    private ImageView coverWedding,
            coverPreWedding,
            coverPostWedding,
            coverCandid,
            coverFashion,
            coverKids,
            coverFamily,
            coverPortrait,
            coverFood,
            coverProduct,
            coverEvents,
            coverMaternity, coverEngagement;

    /**
     * Category lists, taken directly from the response bodies. They stay null until their response
     * arrives, except weddingPhotos, which starts as an empty list. Click handlers read these
     * fields at tap time rather than a copy made when the response arrived.
     */
    private List<PhotoByCategoryModel> weddingPhotos, preWeddingPhotos, postWeddingPhotos, candidPhotos, fashionPhotos, kidsPhotos,
            familyPhotos, portraitPhotos, foodPhotos, productPhotos, eventsPhotos, maternityPhotos, engagementPhotos;

    /**
     * Retrofit service from ApiClient.getService(). It is assigned before any of the thirteen
     * requests is enqueued, because every block below uses it.
     */
    private APIInterface apiInterface;

    /**
     * Builds the view, fills the view fields, starts all thirteen requests and returns at once.
     * Retrofit on Android runs enqueue callbacks on the main thread, so the callbacks can touch
     * views directly. They may arrive in any order, and only after this method has returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the fragment machinery adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_photo_gallery, container, false);

        // The inflated view's context serves for preference access and for starting the next
        // activity.
        context = view.getContext();
        // Taken here so the callbacks can pass it to Picasso.with when they run later.
        activity = getActivity();
        gson = new Gson();
        // Each id must exist in fragment_photo_gallery. If a lookup returned null, the failure
        // would only appear later inside that category's try block, where the catch absorbs it and
        // the card stays inactive.
        weddingCard = view.findViewById(R.id.folder_wedding);
        preWeddingCard = view.findViewById(R.id.folder_pre_wedding);
        postWeddingCard = view.findViewById(R.id.folder_post_wedding);
        candidCard = view.findViewById(R.id.folder_candid);
        fashionCard = view.findViewById(R.id.folder_fashion);
        kidsCard = view.findViewById(R.id.folder_kids);
        familyCard = view.findViewById(R.id.folder_family);
        portraitCard = view.findViewById(R.id.folder_portrait);
        foodCard = view.findViewById(R.id.folder_food);
        productCard = view.findViewById(R.id.folder_product);
        eventsCard = view.findViewById(R.id.folder_events);
        maternityCard = view.findViewById(R.id.folder_maternity);
        engagementCard = view.findViewById(R.id.folder_engagement);

        // Covers are looked up in the same category order as the cards. Each request block pairs a
        // card with its cover by name only.
        coverWedding = view.findViewById(R.id.img_folder_cover_wedding);
        coverPreWedding = view.findViewById(R.id.img_folder_cover_pre_wedding);
        coverPostWedding = view.findViewById(R.id.img_folder_cover_post_wedding);
        coverCandid = view.findViewById(R.id.img_folder_cover_candid);
        coverFashion = view.findViewById(R.id.img_folder_cover_fashion);
        coverKids = view.findViewById(R.id.img_folder_cover_kids);
        coverFamily = view.findViewById(R.id.img_folder_cover_family);
        coverPortrait = view.findViewById(R.id.img_folder_cover_portrait);
        coverFood = view.findViewById(R.id.img_folder_cover_food);
        coverProduct = view.findViewById(R.id.img_folder_cover_product);
        coverEvents = view.findViewById(R.id.img_folder_cover_events);
        coverMaternity = view.findViewById(R.id.img_folder_cover_maternity);
        coverEngagement = view.findViewById(R.id.img_folder_cover_engagement);

        // The wedding list starts empty instead of null. The wedding response then replaces this
        // object rather than adding to it.
        weddingPhotos = new ArrayList<>();
        apiInterface = ApiClient.getService();

        // Reads the saved user id with 0 as the fallback when none is stored. All thirteen
        // requests send this same value.
        final int userId = AppPreferences.getInt(context, AppPreferences.userIdKey, 0);

        // enqueue returns immediately. Retrofit later calls exactly one of onResponse or onFailure
        // for this call.
        apiInterface.getPhotoByCategory(userId, "Wedding").enqueue(new Callback<List<PhotoByCategoryModel>>() {
            @Override
            public void onResponse(Call<List<PhotoByCategoryModel>> call, Response<List<PhotoByCategoryModel>> response) {
                // Only status 200 counts as success. Any other status, including other 2xx codes,
                // falls through silently, because onFailure covers transport failures and not HTTP
                // error statuses.
                if(response.code() == 200){
                    // body() is the parsed list. If it is null or empty, the get(0) call below
                    // throws, and the catch skips both the cover load and the listener.
                    weddingPhotos = response.body();
                    // The try spans both the cover load and the listener setup. A failure in the
                    // first step therefore also prevents the card from becoming clickable.
                    try {
                        // The cover URL is the fixed host prefix plus the first photo's category
                        // path with every tilde removed. For example, a path "~/Photos/a.jpg"
                        // becomes "/Photos/a.jpg" after the prefix. replaceAll takes a regex, but
                        // "~" has no special meaning there, so it matches literally.
                        Picasso.with(activity)
                                .load("http://www.gallery-site.example" + weddingPhotos.get(0).getCategoryPath().replaceAll("~", ""))
                                .placeholder(R.mipmap.ic_no_image_foreground)
                                .into(coverWedding);

                        //Wedding Photos Card Click Handler
                        weddingCard.setOnClickListener(new View.OnClickListener() {
                            // Runs on every tap, so the JSON is rebuilt each time from whatever
                            // weddingPhotos holds at that moment.
                            @Override
                            public void onClick(View view) {
                                photosJson = gson.toJson(weddingPhotos);//Converting Photos To JSON String
                                selectedFolderKey = AppPreferences.weddingPhotosKey;//Setting Key
                                //Saving Photos JSON in Local Storage
                                AppPreferences.putString(context, selectedFolderKey, photosJson);
                                //Triggering ImagesListActivity Open
                                openImagesList(selectedFolderKey);
                            }
                        });

                    }catch(Exception e){}
                }
            }

            @Override
            public void onFailure(Call<List<PhotoByCategoryModel>> call, Throwable t) {
                // A request can finish after the fragment has been detached. getActivity() would
                // then be null and getString would throw, so the toast is skipped.
                if (!isAdded()) {
                    return;
                }
                // Wedding and Pre-Wedding show the shared network_error string resource. The later
                // categories use their own inline texts.
                Toast.makeText(getActivity(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
        });

        // Pre Wedding Photos
        apiInterface.getPhotoByCategory(userId, "Pre-Wedding").enqueue(new Callback<List<PhotoByCategoryModel>>() {
            // Fills preWeddingPhotos. As in the wedding callback, a null or empty body leaves
            // coverPreWedding unloaded and preWeddingCard without a listener.
            @Override
            public void onResponse(Call<List<PhotoByCategoryModel>> call, Response<List<PhotoByCategoryModel>> response) {
                if(response.code() == 200){
                    preWeddingPhotos = response.body();
                    try {
                        Picasso.with(activity)
                                .load("http://www.gallery-site.example" + preWeddingPhotos.get(0).getCategoryPath().replaceAll("~", ""))
                                .placeholder(R.mipmap.ic_no_image_foreground)
                                .into(coverPreWedding);

                        //Pre-Wedding Photos Card Click Handler
                        preWeddingCard.setOnClickListener(new View.OnClickListener() {
                            // Stores under preWeddingPhotosKey, so it does not replace the JSON
                            // saved for the wedding folder.
                            @Override
                            public void onClick(View view) {
                                photosJson = gson.toJson(preWeddingPhotos);//Converting Photos To JSON String
                                selectedFolderKey = AppPreferences.preWeddingPhotosKey;//Setting Key
                                //Saving Photos JSON in Local Storage
                                AppPreferences.putString(context, selectedFolderKey, photosJson);
                                //Triggering ImagesListActivity Open
                                openImagesList(selectedFolderKey);
                            }
                        });

                    }catch(Exception e){}
                }
            }

            @Override
            public void onFailure(Call<List<PhotoByCategoryModel>> call, Throwable t) {
                // Same attachment check as the wedding failure handler, because this request too
                // may fail after the user has left.
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
        });

        // Post Wedding Photos
        apiInterface.getPhotoByCategory(userId, "Post-Wedding").enqueue(new Callback<List<PhotoByCategoryModel>>() {
            // The thirteen callbacks fire in whatever order the answers arrive, so this cover may
            // appear before or after the ones above it.
            @Override
            public void onResponse(Call<List<PhotoByCategoryModel>> call, Response<List<PhotoByCategoryModel>> response) {
                if(response.code() == 200){
                    postWeddingPhotos = response.body();
                    try {
                        Picasso.with(activity)
                                .load("http://www.gallery-site.example" + postWeddingPhotos.get(0).getCategoryPath().replaceAll("~", ""))
                                .placeholder(R.mipmap.ic_no_image_foreground)
                                .into(coverPostWedding);

                        //Post-Wedding Photos Card Click Handler
                        postWeddingCard.setOnClickListener(new View.OnClickListener() {
                            // Each tap serializes the whole postWeddingPhotos list. With 40
                            // photos, all 40 objects go into the stored string, not just the cover
                            // photo.
                            @Override
                            public void onClick(View view) {
                                photosJson = gson.toJson(postWeddingPhotos);//Converting Photos To JSON String
                                selectedFolderKey = AppPreferences.postWeddingPhotosKey;//Setting Key
                                //Saving Photos JSON in Local Storage
                                AppPreferences.putString(context, selectedFolderKey, photosJson);
                                //Triggering ImagesListActivity Open
                                openImagesList(selectedFolderKey);
                            }
                        });

                    }catch(Exception e){}
                }
            }

            @Override
            public void onFailure(Call<List<PhotoByCategoryModel>> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // From this category on, each failure toast is an inline literal rather than a
                // string resource.
                Toast.makeText(getActivity(), "Fails while loading post-wedding image", Toast.LENGTH_SHORT).show();
            }
        });

        // Candid Photos
        apiInterface.getPhotoByCategory(userId, "Candid").enqueue(new Callback<List<PhotoByCategoryModel>>() {
            // candidPhotos stays null if this request fails or returns a status other than 200.
            // That is harmless, because no listener ever reads it in that case.
            @Override
            public void onResponse(Call<List<PhotoByCategoryModel>> call, Response<List<PhotoByCategoryModel>> response) {
                if(response.code() == 200){
                    candidPhotos = response.body();
                    try {
                        Picasso.with(activity)
                                .load("http://www.gallery-site.example" + candidPhotos.get(0).getCategoryPath().replaceAll("~", ""))
                                .placeholder(R.mipmap.ic_no_image_foreground)
                                .into(coverCandid);

                        //Candid Photos Card Click Handler
                        candidCard.setOnClickListener(new View.OnClickListener() {
                            // selectedFolderKey and photosJson are shared by every card, so a
                            // later tap on another card replaces what this tap set. Only the entry
                            // under candidPhotosKey keeps the candid JSON.
                            @Override
                            public void onClick(View view) {
                                photosJson = gson.toJson(candidPhotos);//Converting Photos To JSON String
                                selectedFolderKey = AppPreferences.candidPhotosKey;//Setting Key
                                //Saving Photos JSON in Local Storage
                                AppPreferences.putString(context, selectedFolderKey, photosJson);
                                //Triggering ImagesListActivity Open
                                openImagesList(selectedFolderKey);
                            }
                        });

                    }catch(Exception e){}
                }
            }

            @Override
            public void onFailure(Call<List<PhotoByCategoryModel>> call, Throwable t) {
                // Without this check, the getString call below would throw once the fragment is
                // detached.
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), "Error while loading candid photos", Toast.LENGTH_SHORT).show();
            }
        });

        // Fashion Photos
        apiInterface.getPhotoByCategory(userId, "Fashion").enqueue(new Callback<List<PhotoByCategoryModel>>() {
            @Override
            public void onResponse(Call<List<PhotoByCategoryModel>> call, Response<List<PhotoByCategoryModel>> response) {
                // A 200 response with an empty JSON array still enters this branch. get(0) then
                // throws IndexOutOfBoundsException, which the catch absorbs, and fashionCard stays
                // without a listener.
                if(response.code() == 200){
                    fashionPhotos = response.body();
                    try {
                        Picasso.with(activity)
                                .load("http://www.gallery-site.example" + fashionPhotos.get(0).getCategoryPath().replaceAll("~", ""))
                                .placeholder(R.mipmap.ic_no_image_foreground)
                                .into(coverFashion);

                        //Fashion Photos Card Click Handler
                        fashionCard.setOnClickListener(new View.OnClickListener() {
                            // Only the key fashionPhotosKey is handed to openImagesList. The list
                            // itself travels through AppPreferences.
                            @Override
                            public void onClick(View view) {
                                photosJson = gson.toJson(fashionPhotos);//Converting Photos To JSON String
                                selectedFolderKey = AppPreferences.fashionPhotosKey;//Setting Key
                                //Saving Photos JSON in Local Storage
                                AppPreferences.putString(context, selectedFolderKey, photosJson);
                                //Triggering ImagesListActivity Open
                                openImagesList(selectedFolderKey);
                            }
                        });

                    }catch(Exception e){}
                }
            }

            @Override
            public void onFailure(Call<List<PhotoByCategoryModel>> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), "Error while loading fashion photos", Toast.LENGTH_SHORT).show();
            }
        });

        // Kids Photos
        apiInterface.getPhotoByCategory(userId, "Kids").enqueue(new Callback<List<PhotoByCategoryModel>>() {
            // Same flow for "Kids". The user id captured above is sent again, so every category is
            // fetched for the same account.
            @Override
            public void onResponse(Call<List<PhotoByCategoryModel>> call, Response<List<PhotoByCategoryModel>> response) {
                if(response.code() == 200){
                    kidsPhotos = response.body();
                    try {
                        // Picasso loads the image in the background, so the listener below is
                        // attached before the cover appears. The card can be tapped while it still
                        // shows the placeholder.
                        Picasso.with(activity)
                                .load("http://www.gallery-site.example" + kidsPhotos.get(0).getCategoryPath().replaceAll("~", ""))
                                .placeholder(R.mipmap.ic_no_image_foreground)
                                .into(coverKids);

                        //Kids Photos Card Click Handler
                        kidsCard.setOnClickListener(new View.OnClickListener() {
                            // The JSON is written before openImagesList is called, so the value
                            // under kidsPhotosKey is already stored when ImagesListActivity is
                            // started.
                            @Override
                            public void onClick(View view) {
                                photosJson = gson.toJson(kidsPhotos);//Converting Photos To JSON String
                                selectedFolderKey = AppPreferences.kidsPhotosKey;//Setting Key
                                //Saving Photos JSON in Local Storage
                                AppPreferences.putString(context, selectedFolderKey, photosJson);
                                //Triggering ImagesListActivity Open
                                openImagesList(selectedFolderKey);
                            }
                        });

                    }catch(Exception e){}
                }
            }

            @Override
            public void onFailure(Call<List<PhotoByCategoryModel>> call, Throwable t) {
                // Guards the toast as in the other failure handlers.
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), "Error while loading kids photos", Toast.LENGTH_SHORT).show();
            }
        });

        // Family photos
        apiInterface.getPhotoByCategory(userId, "Family").enqueue(new Callback<List<PhotoByCategoryModel>>() {
            // Family request. Like each category here, it is independent: its failure does not
            // affect the other twelve cards.
            @Override
            public void onResponse(Call<List<PhotoByCategoryModel>> call, Response<List<PhotoByCategoryModel>> response) {
                if(response.code() == 200){
                    familyPhotos = response.body();
                    try {
                        // Only the first family photo is used as the cover. The remaining entries
                        // matter only when the list is serialized on a tap.
                        Picasso.with(activity)
                                .load("http://www.gallery-site.example" + familyPhotos.get(0).getCategoryPath().replaceAll("~", ""))
                                .placeholder(R.mipmap.ic_no_image_foreground)
                                .into(coverFamily);

                        //Family Photos Card Click Handler
                        familyCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                photosJson = gson.toJson(familyPhotos);//Converting Photos To JSON String
                                selectedFolderKey = AppPreferences.familyPhotosKey;//Setting Key
                                //Saving Photos JSON in Local Storage
                                AppPreferences.putString(context, selectedFolderKey, photosJson);
                                //Triggering ImagesListActivity Open
                                openImagesList(selectedFolderKey);
                            }
                        });

                    }catch(Exception e){}
                }
            }

            @Override
            public void onFailure(Call<List<PhotoByCategoryModel>> call, Throwable t) {
                // Skipped once detached, so a late failure shows no message.
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), "Error while loading family photos", Toast.LENGTH_SHORT).show();
            }
        });

        // Portrait photos
        apiInterface.getPhotoByCategory(userId, "Portrait").enqueue(new Callback<List<PhotoByCategoryModel>>() {
            // Portrait request. The category name is passed as a literal string, the same way as
            // for the others.
            @Override
            public void onResponse(Call<List<PhotoByCategoryModel>> call, Response<List<PhotoByCategoryModel>> response) {
                if(response.code() == 200){
                    portraitPhotos = response.body();
                    try {
                        Picasso.with(activity)
                                .load("http://www.gallery-site.example" + portraitPhotos.get(0).getCategoryPath().replaceAll("~", ""))
                                .placeholder(R.mipmap.ic_no_image_foreground)
                                .into(coverPortrait);

                        //Portrait Photos Card Click Handler
                        portraitCard.setOnClickListener(new View.OnClickListener() {
                            // Repeated taps rebuild the JSON and rewrite the same
                            // portraitPhotosKey entry each time before opening the list.
                            @Override
                            public void onClick(View view) {
                                photosJson = gson.toJson(portraitPhotos);//Converting Photos To JSON String
                                selectedFolderKey = AppPreferences.portraitPhotosKey;//Setting Key
                                //Saving Photos JSON in Local Storage
                                AppPreferences.putString(context, selectedFolderKey, photosJson);
                                //Triggering ImagesListActivity Open
                                openImagesList(selectedFolderKey);
                            }
                        });

                    }catch(Exception e){}
                }
            }

            @Override
            public void onFailure(Call<List<PhotoByCategoryModel>> call, Throwable t) {
                // Needed because getString depends on the fragment being attached.
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), "Error while loading portrait photos", Toast.LENGTH_SHORT).show();
            }
        });

        // Food Photos
        apiInterface.getPhotoByCategory(userId, "Food").enqueue(new Callback<List<PhotoByCategoryModel>>() {
            // Food request. Its success branch follows the same order: store the list, load the
            // cover, then attach the listener.
            @Override
            public void onResponse(Call<List<PhotoByCategoryModel>> call, Response<List<PhotoByCategoryModel>> response) {
                if(response.code() == 200){
                    foodPhotos = response.body();
                    try {
                        // If getCategoryPath() returns null for the first food photo, the
                        // replaceAll call throws, and the catch leaves the card without a
                        // listener.
                        Picasso.with(activity)
                                .load("http://www.gallery-site.example" + foodPhotos.get(0).getCategoryPath().replaceAll("~", ""))
                                .placeholder(R.mipmap.ic_no_image_foreground)
                                .into(coverFood);

                        //Food Photos Card Click Handler
                        foodCard.setOnClickListener(new View.OnClickListener() {
                            // Reads foodPhotos at tap time. The field is only assigned in
                            // onResponse above, so it is the list from the successful response.
                            @Override
                            public void onClick(View view) {
                                photosJson = gson.toJson(foodPhotos);//Converting Photos To JSON String
                                selectedFolderKey = AppPreferences.foodPhotosKey;//Setting Key
                                //Saving Photos JSON in Local Storage
                                AppPreferences.putString(context, selectedFolderKey, photosJson);
                                //Triggering ImagesListActivity Open
                                openImagesList(selectedFolderKey);
                            }
                        });

                    }catch(Exception e){}
                }
            }

            @Override
            public void onFailure(Call<List<PhotoByCategoryModel>> call, Throwable t) {
                // Same detachment check before showing the toast.
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), "Error while loading foods photos", Toast.LENGTH_SHORT).show();
            }
        });

        // Product Photos
        apiInterface.getPhotoByCategory(userId, "Product").enqueue(new Callback<List<PhotoByCategoryModel>>() {
            // Product request. productPhotos is only written here, on a 200 response.
            @Override
            public void onResponse(Call<List<PhotoByCategoryModel>> call, Response<List<PhotoByCategoryModel>> response) {
                if(response.code() == 200){
                    productPhotos = response.body();
                    try {
                        Picasso.with(activity)
                                .load("http://www.gallery-site.example" + productPhotos.get(0).getCategoryPath().replaceAll("~", ""))
                                .placeholder(R.mipmap.ic_no_image_foreground)
                                .into(coverProduct);

                        //Products Photos Card Click Handler
                        productCard.setOnClickListener(new View.OnClickListener() {
                            // Writes the product JSON under productPhotosKey, then opens the list
                            // screen with that key.
                            @Override
                            public void onClick(View view) {
                                photosJson = gson.toJson(productPhotos);//Converting Photos To JSON String
                                selectedFolderKey = AppPreferences.productPhotosKey;//Setting Key
                                //Saving Photos JSON in Local Storage
                                AppPreferences.putString(context, selectedFolderKey, photosJson);
                                //Triggering ImagesListActivity Open
                                openImagesList(selectedFolderKey);
                            }
                        });

                    }catch(Exception e){}
                }
            }

            @Override
            public void onFailure(Call<List<PhotoByCategoryModel>> call, Throwable t) {
                // Skips the toast when no longer attached.
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), "Error while loading product photos", Toast.LENGTH_SHORT).show();
            }
        });

        // Events Photos
        apiInterface.getPhotoByCategory(userId, "Events").enqueue(new Callback<List<PhotoByCategoryModel>>() {
            // Events request. It fills eventsPhotos, coverEvents and the eventsCard listener
            // together, or none of them if get(0) throws.
            @Override
            public void onResponse(Call<List<PhotoByCategoryModel>> call, Response<List<PhotoByCategoryModel>> response) {
                if(response.code() == 200){
                    eventsPhotos = response.body();
                    try {
                        Picasso.with(activity)
                                .load("http://www.gallery-site.example" + eventsPhotos.get(0).getCategoryPath().replaceAll("~", ""))
                                .placeholder(R.mipmap.ic_no_image_foreground)
                                .into(coverEvents);

                        //Events Photos Card Click Handler
                        eventsCard.setOnClickListener(new View.OnClickListener() {
                            // The key set here is eventsPhotosKey. It stays in selectedFolderKey
                            // until another card is tapped.
                            @Override
                            public void onClick(View view) {
                                photosJson = gson.toJson(eventsPhotos);//Converting Photos To JSON String
                                selectedFolderKey = AppPreferences.eventsPhotosKey;//Setting Key
                                //Saving Photos JSON in Local Storage
                                AppPreferences.putString(context, selectedFolderKey, photosJson);
                                //Triggering ImagesListActivity Open
                                openImagesList(selectedFolderKey);
                            }
                        });

                    }catch(Exception e){}
                }
            }

            @Override
            public void onFailure(Call<List<PhotoByCategoryModel>> call, Throwable t) {
                // Same detachment guard as the other categories.
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), "Error while loading events photos", Toast.LENGTH_SHORT).show();
            }
        });

        // Maternity Photos
        apiInterface.getPhotoByCategory(userId, "Maternity").enqueue(new Callback<List<PhotoByCategoryModel>>() {
            // Maternity request. A status other than 200 leaves maternityCard without a listener
            // and shows no toast, since onFailure does not run for it.
            @Override
            public void onResponse(Call<List<PhotoByCategoryModel>> call, Response<List<PhotoByCategoryModel>> response) {
                if(response.code() == 200){
                    maternityPhotos = response.body();
                    try {
                        Picasso.with(activity)
                                .load("http://www.gallery-site.example" + maternityPhotos.get(0).getCategoryPath().replaceAll("~", ""))
                                .placeholder(R.mipmap.ic_no_image_foreground)
                                .into(coverMaternity);

                        //Maternity Photos Click Handler
                        maternityCard.setOnClickListener(new View.OnClickListener() {
                            // Serializes maternityPhotos, saves it under maternityPhotosKey and
                            // opens the list for that key.
                            @Override
                            public void onClick(View view) {
                                photosJson = gson.toJson(maternityPhotos);//Converting Photos To JSON String
                                selectedFolderKey = AppPreferences.maternityPhotosKey;//Setting Key
                                //Saving Photos JSON in Local Storage
                                AppPreferences.putString(context, selectedFolderKey, photosJson);
                                //Triggering ImagesListActivity Open
                                openImagesList(selectedFolderKey);
                            }
                        });

                    }catch(Exception e){}
                }
            }

            @Override
            public void onFailure(Call<List<PhotoByCategoryModel>> call, Throwable t) {
                // Detachment guard before the toast.
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), "Error while loading maternity photos", Toast.LENGTH_SHORT).show();
            }
        });

        // Engagement Photos
        apiInterface.getPhotoByCategory(userId, "Engagement").enqueue(new Callback<List<PhotoByCategoryModel>>() {
            // Engagement request, the last of the thirteen. Its callback order relative to the
            // others is not fixed.
            @Override
            public void onResponse(Call<List<PhotoByCategoryModel>> call, Response<List<PhotoByCategoryModel>> response) {
                if(response.code() == 200){
                    engagementPhotos = response.body();
                    try {
                        Picasso.with(activity)
                                .load("http://www.gallery-site.example" + engagementPhotos.get(0).getCategoryPath().replaceAll("~", ""))
                                .placeholder(R.mipmap.ic_no_image_foreground)
                                .into(coverEngagement);

                        //Engagement Photos Click Handler
                        engagementCard.setOnClickListener(new View.OnClickListener() {
                            // Saves the engagement JSON under engagementPhotosKey before starting
                            // ImagesListActivity.
                            @Override
                            public void onClick(View view) {
                                photosJson = gson.toJson(engagementPhotos);//Converting Photos To JSON String
                                selectedFolderKey = AppPreferences.engagementPhotosKey;//Setting Key
                                //Saving Photos JSON in Local Storage
                                AppPreferences.putString(context, selectedFolderKey, photosJson);
                                //Triggering ImagesListActivity Open
                                openImagesList(selectedFolderKey);
                            }
                        });

                    }catch(Exception e){}
                }
            }

            @Override
            public void onFailure(Call<List<PhotoByCategoryModel>> call, Throwable t) {
                // Detachment guard, matching the other failure handlers.
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), "Error while loading engagement photos", Toast.LENGTH_SHORT).show();
            }
        });

        // Returned while the requests may still be pending. Each card becomes usable on its own as
        // its response arrives.
        return view;
    }

    //For opening images list activity with respect to above folder click listeners
    public void openImagesList(String folderKey){
        // An explicit intent to ImagesListActivity carrying only the preference key. The photo
        // list itself stays in AppPreferences.
        Intent intent = new Intent(context, ImagesListActivity.class);
        // Whatever reads this extra must use the same name "key" to get the folder key back.
        intent.putExtra("key", folderKey);
        // Reached only from card click handlers, so it runs while this fragment's view is on
        // screen.
        context.startActivity(intent);
    }
}
