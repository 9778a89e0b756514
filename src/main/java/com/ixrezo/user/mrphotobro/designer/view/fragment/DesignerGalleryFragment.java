/*
 * Shows thirteen photo-category folder cards for the stored user, and each card opens a list
 * screen for its category. When its view is created, the fragment sends one asynchronous request
 * per category, all with the same user id. Each reply on its own fills that category's list, loads
 * the first item's path as the card cover, and only then attaches the card's click handler. A
 * click serializes the list to JSON, stores it in AppPreferences under the category's key, and
 * starts DesignerImagesListActivity with just that key. Replies can arrive in any order, and every
 * handler writes to the shared selectedPhotosJson and folderKey fields.
 */
package com.ixrezo.user.mrphotobro.designer.view.fragment;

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
import com.ixrezo.user.mrphotobro.apiutil.APIInterface;
import com.ixrezo.user.mrphotobro.apiutil.ApiClient;
import com.ixrezo.user.mrphotobro.common.BaseFragment;
import com.ixrezo.user.mrphotobro.designer.view.activity.DesignerImagesListActivity;
import com.ixrezo.user.mrphotobro.model.DesignerByCategoryModel;
import com.ixrezo.user.mrphotobro.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each category is a set of three fields: a card, a cover view and a photo list. They are tied
 * together only by the matching request block in onCreateView. Adding a category takes a field in
 * each group, a view lookup, a list, a request block and an AppPreferences key constant.
 */
public class DesignerGalleryFragment extends BaseFragment{
    /**
     * Folder cards. This class gives a card a click listener only after its category's request
     * returns 200 and the cover load is started, so until then this code attaches no action to a
     * tap.
     */
    private CardView weddingCard, preWeddingCard, postWeddingCard, candidCard, fashionCard, kidsCard, familyCard,
            portraitCard, foodCard, productCard, eventsCard, maternityCard, engagementCard;

    Context context;
    /**
     * Cover views. Each receives the image at its category's first item path, with the no-image
     * mipmap shown as a placeholder while Picasso loads it.
     */
    private ImageView weddingCover, preWeddingCover, postWeddingCover, candidCover, fashionCover, kidsCover,
            familyCover, portraitCover, foodCover, productCover, eventsCover, maternityCover,
            engagementCover;

    /**
     * Per-category lists. Each starts empty and is replaced as a whole by the reply body. A click
     * handler serializes whatever its field holds at the moment of the tap, not a copy taken when
     * the listener was set.
     */
    private List<DesignerByCategoryModel> weddingPhotos, preWeddingPhotos, postWeddingPhotos, candidPhotos,
            fashionPhotos, kidsPhotos, familyPhotos, portraitPhotos, foodPhotos, productPhotos,
            eventsPhotos, maternityPhotos, engagementPhotos;
    /**
     * Retrofit service shared by all thirteen requests. Each goes through getDesignerImages with
     * the user id and a category name.
     */
    private APIInterface apiService;
    /**
     * One Gson instance, used by every click handler to turn a category list into JSON.
     */
    Gson gson;
    /**
     * JSON of the most recently clicked category's list. Every click overwrites it just before the
     * same text is written to preferences.
     */
    String selectedPhotosJson;
    /**
     * Public. It holds the preference key of the last clicked card and is null until the first
     * click. The same value is used as the storage key for the JSON and as the argument to
     * openImagesList.
     */
    public String folderKey;

    /**
     * Activity captured when the view is created. Every success callback passes it to Picasso
     * rather than calling getActivity() at reply time.
     */
    Activity activity;

    /**
     * The method binds every view, resets the lists and enqueues all requests, then returns.
     * Because the replies come after it returns, everything that depends on server data happens
     * inside the callbacks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_designer_gallery, container, false);
        // The view's context is kept for the preference writes in the click handlers and for
        // starting the list screen in openImagesList.
        context = view.getContext();
        activity = getActivity();
        gson = new Gson();
        // Each card lookup relies on its id existing in fragment_designer_gallery. If an id is
        // absent, findViewById returns null, and the later setOnClickListener throws inside that
        // category's try block.
        weddingCard = (CardView) view.findViewById(R.id.designer_folder_wedding);
        preWeddingCard = (CardView) view.findViewById(R.id.designer_folder_pre_wedding);
        postWeddingCard = (CardView) view.findViewById(R.id.designer_folder_post_wedding);
        candidCard = (CardView) view.findViewById(R.id.designer_folder_candid);
        fashionCard = (CardView) view.findViewById(R.id.designer_folder_fashion);
        kidsCard = (CardView) view.findViewById(R.id.designer_folder_kids);
        familyCard = (CardView) view.findViewById(R.id.designer_folder_family);
        portraitCard = (CardView) view.findViewById(R.id.designer_folder_portrait);
        foodCard = (CardView) view.findViewById(R.id.designer_folder_food);
        productCard = (CardView) view.findViewById(R.id.designer_folder_product);
        eventsCard = (CardView) view.findViewById(R.id.designer_folder_events);
        maternityCard = (CardView) view.findViewById(R.id.designer_folder_maternity);
        engagementCard = (CardView) view.findViewById(R.id.designer_folder_engagement);
        // Cover lookups follow the same pattern. The cover and card of one category must come from
        // the same layout for the Picasso target and the click area to match.
        weddingCover = (ImageView) view.findViewById(R.id.designer_img_folder_cover_wedding);
        preWeddingCover = (ImageView)view.findViewById(R.id.designer_img_folder_cover_pre_wedding);
        postWeddingCover = (ImageView) view.findViewById(R.id.designer_img_folder_cover_post_wedding);
        candidCover = (ImageView) view.findViewById(R.id.designer_img_folder_cover_candid);
        fashionCover = (ImageView) view.findViewById(R.id.designer_img_folder_cover_fashion);
        kidsCover = (ImageView) view.findViewById(R.id.designer_img_folder_cover_kids);
        familyCover = (ImageView) view.findViewById(R.id.designer_img_folder_cover_family);
        portraitCover = (ImageView) view.findViewById(R.id.designer_img_folder_cover_portrait);
        foodCover = (ImageView) view.findViewById(R.id.designer_img_folder_cover_food);
        productCover = (ImageView) view.findViewById(R.id.designer_img_folder_cover_product);
        eventsCover = (ImageView) view.findViewById(R.id.designer_img_folder_cover_events);
        maternityCover = (ImageView) view.findViewById(R.id.designer_img_folder_cover_maternity);
        engagementCover = (ImageView) view.findViewById(R.id.designer_img_folder_cover_engagement);

        // Every list starts non-null and empty, and stays that way until its category's 200 reply
        // replaces it.
        weddingPhotos = new ArrayList<>();
        preWeddingPhotos = new ArrayList<>();
        postWeddingPhotos = new ArrayList<>();
        candidPhotos = new ArrayList<>();
        fashionPhotos = new ArrayList<>();
        kidsPhotos = new ArrayList<>();
        familyPhotos = new ArrayList<>();
        portraitPhotos = new ArrayList<>();
        foodPhotos = new ArrayList<>();
        productPhotos = new ArrayList<>();
        eventsPhotos = new ArrayList<>();
        maternityPhotos = new ArrayList<>();
        engagementPhotos = new ArrayList<>();

        // The service is obtained once here and reused for all thirteen calls below.
        apiService = ApiClient.getService();

        // If no user id is stored, the default of 0 is read, and that 0 is sent unchanged in every
        // category request.
        int userId = AppPreferences.getInt(context, AppPreferences.userIdKey, 0);


        // wedding photos
        Call<List<DesignerByCategoryModel>> weddingCall = apiService.getDesignerImages(userId,
                "Wedding");
        // enqueue returns at once and runs the call off the main thread. On Android, Retrofit
        // delivers onResponse and onFailure back on the main thread, which is why the callbacks
        // can touch views directly.
        weddingCall.enqueue(new Callback<List<DesignerByCategoryModel>>() {
            @Override
            public void onResponse(Call<List<DesignerByCategoryModel>> call, Response<List<DesignerByCategoryModel>> response) {
                // Only a status of exactly 200 counts as success. A 204, any other 2xx and every
                // error code fall through without a message or a listener, while only transport or
                // conversion failures reach onFailure and show a toast.
                if (response.code() == 200){
                    // The deserialized body replaces the empty list created earlier. If the body
                    // is null, the field becomes null.
                    weddingPhotos = response.body();

                    // One try covers both the cover load and the listener setup. If get(0) throws
                    // on an empty list, or the body is null, control jumps to the catch before the
                    // listener is set, so that card stays without a click action.
                    try{
                        // The cover URL is the fixed host followed by the first item's category
                        // path with every "~" removed. For example, "~/Images/Wedding/a.jpg"
                        // becomes "/Images/Wedding/a.jpg" after the host. replaceAll takes a
                        // regex, but "~" has no special meaning in one, so it matches literally.
                        Picasso.with(activity)
                                .load("http://www.photo-gallery.example" + weddingPhotos.get(0).getCategoryPath().replaceAll("~", ""))
                                .placeholder(R.mipmap.ic_no_image_foreground)
                                .into(weddingCover);

                        // The listener is attached right after the image request is handed to
                        // Picasso, not after the image finishes loading. A slow or failed cover
                        // still leaves the card clickable.
                        weddingCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Serializing at click time captures the list as it is now,
                                // including any later replacement of weddingPhotos.
                                selectedPhotosJson = gson.toJson(weddingPhotos);
                                folderKey = AppPreferences.weddingPhotosKey;
                                // The JSON is written under the category key before openImagesList
                                // runs, so the value stored under that key is in place when the
                                // list screen is started.
                                AppPreferences.putString(context, folderKey, selectedPhotosJson);

                                // Only the key goes to the next screen. The list itself travels
                                // through AppPreferences.
                                openImagesList(folderKey);
                            }
                        });
                    }catch (Exception e){}
                }
            }

            // Retrofit calls onFailure for network errors and for unexpected errors while building
            // the request or converting the reply, not for non-200 statuses.
            @Override
            public void onFailure(Call<List<DesignerByCategoryModel>> call, Throwable t) {
                // After the fragment is detached, getActivity() returns null, so the toast is
                // shown only while it is still added. onResponse makes no such check because it
                // uses the captured activity field.
                if (isAdded()) {
                    Toast.makeText(getActivity(), "Error while loading wedding photos", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //pre-wedding photos
        Call<List<DesignerByCategoryModel>> preWeddingCall = apiService.getDesignerImages(userId,
                "Pre-Wedding");
        // The pre-wedding request runs the same steps as the wedding one. Its category name is
        // sent exactly as written, with the hyphen and capitals.
        preWeddingCall.enqueue(new Callback<List<DesignerByCategoryModel>>() {
            @Override
            public void onResponse(Call<List<DesignerByCategoryModel>> call, Response<List<DesignerByCategoryModel>> response) {
                if (response.code() == 200){
                    preWeddingPhotos = response.body();

                    try{
                        // Picasso uses the activity captured in onCreateView, even if this reply
                        // arrives after the fragment has left its activity.
                        Picasso.with(activity)
                                .load("http://www.photo-gallery.example" + preWeddingPhotos.get(0).getCategoryPath().replaceAll("~", ""))
                                .placeholder(R.mipmap.ic_no_image_foreground)
                                .into(preWeddingCover);

                        preWeddingCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only this handler reads preWeddingPhotos. Each card's handler
                                // serializes its own list field, so cards never mix lists.
                                selectedPhotosJson = gson.toJson(preWeddingPhotos);
                                folderKey = AppPreferences.preWeddingPhotosKey;
                                AppPreferences.putString(context, folderKey, selectedPhotosJson);

                                openImagesList(folderKey);
                            }
                        });
                    }catch (Exception e){}
                }
            }

            @Override
            public void onFailure(Call<List<DesignerByCategoryModel>> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), "Error while loading pre-wedding photos", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // post-wedding
        Call<List<DesignerByCategoryModel>> postWeddingCall = apiService.getDesignerImages(userId,
                "Post-Wedding");
        // Post-Wedding follows the same path. Only its failure toast wording differs from the
        // other categories.
        postWeddingCall.enqueue(new Callback<List<DesignerByCategoryModel>>() {
            @Override
            public void onResponse(Call<List<DesignerByCategoryModel>> call, Response<List<DesignerByCategoryModel>> response) {
                if (response.code() == 200){
                    // The body from this reply is what the post-wedding click handler serializes
                    // later.
                    postWeddingPhotos = response.body();

                    try{
                        Picasso.with(activity)
                                .load("http://www.photo-gallery.example" + postWeddingPhotos.get(0).getCategoryPath().replaceAll("~", ""))
                                .placeholder(R.mipmap.ic_no_image_foreground)
                                .into(postWeddingCover);

                        postWeddingCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectedPhotosJson = gson.toJson(postWeddingPhotos);
                                folderKey = AppPreferences.postWeddingPhotosKey;
                                AppPreferences.putString(context, folderKey, selectedPhotosJson);

                                openImagesList(folderKey);
                            }
                        });
                    }catch (Exception e){}
                }
            }

            @Override
            public void onFailure(Call<List<DesignerByCategoryModel>> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), "Fails while loading post-wedding image", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // candid
        Call<List<DesignerByCategoryModel>> candidCall = apiService.getDesignerImages(userId,
                "Candid");
        // The candid request is independent of the others. It may finish before or after the
        // wedding reply, and neither waits for the other.
        candidCall.enqueue(new Callback<List<DesignerByCategoryModel>>() {
            @Override
            public void onResponse(Call<List<DesignerByCategoryModel>> call, Response<List<DesignerByCategoryModel>> response) {
                if (response.code() == 200){
                    candidPhotos = response.body();

                    try{
                        Picasso.with(activity)
                                .load("http://www.photo-gallery.example" + candidPhotos.get(0).getCategoryPath().replaceAll("~", ""))
                                .placeholder(R.mipmap.ic_no_image_foreground)
                                .into(candidCover);

                        // A card's listener is set only on a 200 reply, so whether candid is
                        // clickable depends only on its own request.
                        candidCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectedPhotosJson = gson.toJson(candidPhotos);
                                folderKey = AppPreferences.candidPhotosKey;
                                AppPreferences.putString(context, folderKey, selectedPhotosJson);

                                openImagesList(folderKey);
                            }
                        });
                    }catch (Exception e){}
                }
            }

            @Override
            public void onFailure(Call<List<DesignerByCategoryModel>> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), "Error while loading candid photos", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // fashion
        Call<List<DesignerByCategoryModel>> fashionCall = apiService.getDesignerImages(userId,
                "Fashion");
        fashionCall.enqueue(new Callback<List<DesignerByCategoryModel>>() {
            @Override
            public void onResponse(Call<List<DesignerByCategoryModel>> call, Response<List<DesignerByCategoryModel>> response) {
                if (response.code() == 200){
                    // The fashion list, like the others, is stored in its own field and never
                    // merged with another category.
                    fashionPhotos = response.body();

                    try{
                        Picasso.with(activity)
                                .load("http://www.photo-gallery.example" + fashionPhotos.get(0).getCategoryPath().replaceAll("~", ""))
                                .placeholder(R.mipmap.ic_no_image_foreground)
                                .into(fashionCover);

                        fashionCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // If two cards are tapped one after the other, each handler
                                // overwrites selectedPhotosJson and folderKey in full on the main
                                // thread. The key and the JSON written to preferences therefore
                                // always come from the same card.
                                selectedPhotosJson = gson.toJson(fashionPhotos);
                                folderKey = AppPreferences.fashionPhotosKey;
                                AppPreferences.putString(context, folderKey, selectedPhotosJson);

                                openImagesList(folderKey);
                            }
                        });
                    }catch (Exception e){}
                }
            }

            @Override
            public void onFailure(Call<List<DesignerByCategoryModel>> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), "Error while loading fashion photos", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // kids
        Call<List<DesignerByCategoryModel>> kidsCall = apiService.getDesignerImages(userId,
                "Kids");
        kidsCall.enqueue(new Callback<List<DesignerByCategoryModel>>() {
            @Override
            public void onResponse(Call<List<DesignerByCategoryModel>> call, Response<List<DesignerByCategoryModel>> response) {
                if (response.code() == 200){
                    // The kids reply replaces kidsPhotos. If it is empty, get(0) below throws, and
                    // the kids card gets no listener.
                    kidsPhotos = response.body();

                    try{
                        Picasso.with(activity)
                                .load("http://www.photo-gallery.example" + kidsPhotos.get(0).getCategoryPath().replaceAll("~", ""))
                                .placeholder(R.mipmap.ic_no_image_foreground)
                                .into(kidsCover);

                        // The listener closes over the kidsPhotos field, not over the reply body,
                        // so it reads the field's value at tap time.
                        kidsCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectedPhotosJson = gson.toJson(kidsPhotos);
                                folderKey = AppPreferences.kidsPhotosKey;
                                AppPreferences.putString(context, folderKey, selectedPhotosJson);

                                openImagesList(folderKey);
                            }
                        });
                    }catch (Exception e){}
                }
            }

            @Override
            public void onFailure(Call<List<DesignerByCategoryModel>> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), "Error while loading kids photos", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // family
        Call<List<DesignerByCategoryModel>> familyCall = apiService.getDesignerImages(userId,
                "Family");
        familyCall.enqueue(new Callback<List<DesignerByCategoryModel>>() {
            @Override
            public void onResponse(Call<List<DesignerByCategoryModel>> call, Response<List<DesignerByCategoryModel>> response) {
                if (response.code() == 200){
                    // The family cover shows the placeholder mipmap while the request to the built
                    // URL loads.
                    familyPhotos = response.body();

                    try{
                        Picasso.with(activity)
                                .load("http://www.photo-gallery.example" + familyPhotos.get(0).getCategoryPath().replaceAll("~", ""))
                                .placeholder(R.mipmap.ic_no_image_foreground)
                                .into(familyCover);

                        familyCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The family JSON overwrites any earlier category's value in the
                                // shared field. Preferences keep one entry per category key, so
                                // other categories' stored entries are untouched.
                                selectedPhotosJson = gson.toJson(familyPhotos);
                                folderKey = AppPreferences.familyPhotosKey;
                                AppPreferences.putString(context, folderKey, selectedPhotosJson);

                                openImagesList(folderKey);
                            }
                        });
                    }catch (Exception e){}
                }
            }

            @Override
            public void onFailure(Call<List<DesignerByCategoryModel>> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), "Error while loading family photos", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // portrait
        Call<List<DesignerByCategoryModel>> portraitCall = apiService.getDesignerImages(userId,
                "Portrait");
        portraitCall.enqueue(new Callback<List<DesignerByCategoryModel>>() {
            @Override
            public void onResponse(Call<List<DesignerByCategoryModel>> call, Response<List<DesignerByCategoryModel>> response) {
                if (response.code() == 200){
                    // The portrait reply follows the same rule of exactly 200 before any view
                    // work.
                    portraitPhotos = response.body();

                    try{
                        Picasso.with(activity)
                                .load("http://www.photo-gallery.example" + portraitPhotos.get(0).getCategoryPath().replaceAll("~", ""))
                                .placeholder(R.mipmap.ic_no_image_foreground)
                                .into(portraitCover);

                        portraitCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The portrait list serializes to a JSON array of
                                // DesignerByCategoryModel objects, built from Gson's field-based
                                // mapping.
                                selectedPhotosJson = gson.toJson(portraitPhotos);
                                folderKey = AppPreferences.portraitPhotosKey;
                                AppPreferences.putString(context, folderKey, selectedPhotosJson);

                                openImagesList(folderKey);
                            }
                        });
                    }catch (Exception e){}
                }
            }

            @Override
            public void onFailure(Call<List<DesignerByCategoryModel>> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), "Error while loading portrait photos", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // food photos
        Call<List<DesignerByCategoryModel>> foodCall = apiService.getDesignerImages(userId,
                "Food");
        // The food request uses the category name "Food". Its failure toast says "foods".
        foodCall.enqueue(new Callback<List<DesignerByCategoryModel>>() {
            @Override
            public void onResponse(Call<List<DesignerByCategoryModel>> call, Response<List<DesignerByCategoryModel>> response) {
                if (response.code() == 200){
                    foodPhotos = response.body();

                    try{
                        Picasso.with(activity)
                                .load("http://www.photo-gallery.example" + foodPhotos.get(0).getCategoryPath().replaceAll("~", ""))
                                .placeholder(R.mipmap.ic_no_image_foreground)
                                .into(foodCover);

                        foodCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Serialization happens on the main thread during the click, so a
                                // large list delays the tap response by the time Gson takes.
                                selectedPhotosJson = gson.toJson(foodPhotos);
                                folderKey = AppPreferences.foodPhotosKey;
                                AppPreferences.putString(context, folderKey, selectedPhotosJson);

                                openImagesList(folderKey);
                            }
                        });
                    }catch (Exception e){}
                }
            }

            @Override
            public void onFailure(Call<List<DesignerByCategoryModel>> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), "Error while loading foods photos", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // product
        Call<List<DesignerByCategoryModel>> productCall = apiService.getDesignerImages(userId,
                "Product");
        productCall.enqueue(new Callback<List<DesignerByCategoryModel>>() {
            @Override
            public void onResponse(Call<List<DesignerByCategoryModel>> call, Response<List<DesignerByCategoryModel>> response) {
                if (response.code() == 200){
                    // Like every other category, the product body replaces the field only on a 200
                    // reply.
                    productPhotos = response.body();

                    try{
                        Picasso.with(activity)
                                .load("http://www.photo-gallery.example" + productPhotos.get(0).getCategoryPath().replaceAll("~", ""))
                                .placeholder(R.mipmap.ic_no_image_foreground)
                                .into(productCover);

                        productCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectedPhotosJson = gson.toJson(productPhotos);
                                // productPhotosKey is both the preference entry name and the
                                // intent extra value for this card.
                                folderKey = AppPreferences.productPhotosKey;
                                AppPreferences.putString(context, folderKey, selectedPhotosJson);

                                openImagesList(folderKey);
                            }
                        });
                    }catch (Exception e){}
                }
            }

            @Override
            public void onFailure(Call<List<DesignerByCategoryModel>> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), "Error while loading product photos", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // events
        Call<List<DesignerByCategoryModel>> eventsCall = apiService.getDesignerImages(userId,
                "Events");
        eventsCall.enqueue(new Callback<List<DesignerByCategoryModel>>() {
            @Override
            public void onResponse(Call<List<DesignerByCategoryModel>> call, Response<List<DesignerByCategoryModel>> response) {
                if (response.code() == 200){
                    // The events reply's first item alone decides the cover. The rest of the list
                    // is used only when the card is clicked.
                    eventsPhotos = response.body();

                    try{
                        Picasso.with(activity)
                                .load("http://www.photo-gallery.example" + eventsPhotos.get(0).getCategoryPath().replaceAll("~", ""))
                                .placeholder(R.mipmap.ic_no_image_foreground)
                                .into(eventsCover);

                        eventsCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectedPhotosJson = gson.toJson(eventsPhotos);
                                // eventsPhotosKey is written to the shared folderKey field before
                                // it is used, so folderKey can be read after the click.
                                folderKey = AppPreferences.eventsPhotosKey;
                                AppPreferences.putString(context, folderKey, selectedPhotosJson);

                                openImagesList(folderKey);
                            }
                        });
                    }catch (Exception e){}
                }
            }

            @Override
            public void onFailure(Call<List<DesignerByCategoryModel>> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), "Error while loading events photos", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // maternity
        Call<List<DesignerByCategoryModel>> maternityCall = apiService.getDesignerImages(userId,
                "Maternity");
        maternityCall.enqueue(new Callback<List<DesignerByCategoryModel>>() {
            @Override
            public void onResponse(Call<List<DesignerByCategoryModel>> call, Response<List<DesignerByCategoryModel>> response) {
                if (response.code() == 200){
                    // The maternity body replaces the empty list only when the status is 200.
                    maternityPhotos = response.body();

                    try{
                        Picasso.with(activity)
                                .load("http://www.photo-gallery.example" + maternityPhotos.get(0).getCategoryPath().replaceAll("~", ""))
                                .placeholder(R.mipmap.ic_no_image_foreground)
                                .into(maternityCover);

                        maternityCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectedPhotosJson = gson.toJson(maternityPhotos);
                                // This key keeps maternity JSON separate from every other
                                // category's stored value.
                                folderKey = AppPreferences.maternityPhotosKey;
                                AppPreferences.putString(context, folderKey, selectedPhotosJson);

                                openImagesList(folderKey);
                            }
                        });
                    }catch (Exception e){}
                }
            }

            @Override
            public void onFailure(Call<List<DesignerByCategoryModel>> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), "Error while loading maternity photos", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // engagement
        Call<List<DesignerByCategoryModel>> engagementCall = apiService.getDesignerImages(userId,
                "Engagement");
        // Engagement is the last of the thirteen requests to be enqueued. That order says nothing
        // about the order in which replies arrive.
        engagementCall.enqueue(new Callback<List<DesignerByCategoryModel>>() {
            @Override
            public void onResponse(Call<List<DesignerByCategoryModel>> call, Response<List<DesignerByCategoryModel>> response) {
                if (response.code() == 200){
                    engagementPhotos = response.body();

                    try{
                        Picasso.with(activity)
                                .load("http://www.photo-gallery.example" + engagementPhotos.get(0).getCategoryPath().replaceAll("~", ""))
                                .placeholder(R.mipmap.ic_no_image_foreground)
                                .into(engagementCover);

                        engagementCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectedPhotosJson = gson.toJson(engagementPhotos);
                                // engagementPhotosKey follows the same key, store and open
                                // sequence as every other card.
                                folderKey = AppPreferences.engagementPhotosKey;
                                AppPreferences.putString(context, folderKey, selectedPhotosJson);

                                openImagesList(folderKey);
                            }
                        });
                    }catch (Exception e){}
                }
            }

            @Override
            public void onFailure(Call<List<DesignerByCategoryModel>> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), "Error while loading engagement photos", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The view is returned while all requests may still be pending. Their callbacks later
        // reach the card and cover fields assigned above.
        return view;
    }

    /**
     * Starts DesignerImagesListActivity for one category. Callers store that category's JSON in
     * AppPreferences under the key first; this method only forwards the key.
     */
    public void openImagesList(String key){
        Intent intent = new Intent(context, DesignerImagesListActivity.class);
        // "key" is the only extra the intent carries. The photo list itself is not placed in the
        // intent.
        intent.putExtra("key", key);
        // The view context saved in onCreateView is used to start the screen, not the activity
        // field.
        context.startActivity(intent);
    }
}
