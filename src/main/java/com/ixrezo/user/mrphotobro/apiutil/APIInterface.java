/*
 * Declares the app's HTTP endpoints as a Retrofit service, which ApiClient turns into a working
 * implementation. Every method returns an unexecuted Call that the caller must execute or enqueue.
 * A request goes out in one of three shapes: form-encoded fields, a JsonObject body serialised by
 * Gson, or a single multipart file part. The Gson converter decodes replies into the model
 * classes, except ResponseBody results, which hand back the raw body, and Object results, which
 * arrive as Gson's generic maps, lists, strings and doubles. Every path starts with a slash, so it
 * resolves against the host root of the base URL.
 */
package com.ixrezo.user.mrphotobro.apiutil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrezo.user.mrphotobro.model.AlbumModel;
import com.ixrezo.user.mrphotobro.model.CityListModel;
import com.ixrezo.user.mrphotobro.model.DesignerByCategoryModel;
import com.ixrezo.user.mrphotobro.model.DesignerDetailsVideoModel;
import com.ixrezo.user.mrphotobro.model.DesignerImageModel;
import com.ixrezo.user.mrphotobro.model.DesignerListModel;
import com.ixrezo.user.mrphotobro.model.DesignerLoginModel;
import com.ixrezo.user.mrphotobro.model.DesignerVideoModel;
import com.ixrezo.user.mrphotobro.model.ExploreGalleryModel;
import com.ixrezo.user.mrphotobro.model.FeaturedDesignerModel;
import com.ixrezo.user.mrphotobro.model.FeaturedPhotographerModel;
import com.ixrezo.user.mrphotobro.model.PhotoBookingListModel;
import com.ixrezo.user.mrphotobro.model.PhotoByCategoryModel;
import com.ixrezo.user.mrphotobro.model.PhotoDetailsVideoModel;
import com.ixrezo.user.mrphotobro.model.PhotoVideoModel;
import com.ixrezo.user.mrphotobro.model.PhotographerImageModel;
import com.ixrezo.user.mrphotobro.model.PhotographerListModel;
import com.ixrezo.user.mrphotobro.model.PhotographerLoginModel;
import com.ixrezo.user.mrphotobro.model.RentalModel;
import com.ixrezo.user.mrphotobro.model.StatesListModel;
import com.ixrezo.user.mrphotobro.model.UserLoginModel;
import com.ixrezo.user.mrphotobro.model.WhatsNewModel;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface APIInterface {

    /**
     * Sends emailID and password as form fields. The three login calls differ only in their path
     * and in the model the reply is decoded into.
     */
    @FormUrlEncoded
    @POST("/api/APILoginUser")
    Call<UserLoginModel> doUserLogin(@Field("emailID") String userName,@Field("password") String password);


    @FormUrlEncoded
    @POST("/api/APILoginDesigner")
    Call<DesignerLoginModel> doDesignerLogin(@Field("emailID") String emailID,@Field("password") String password);


    @FormUrlEncoded
    @POST("/api/APILoginPhotographer")
    Call<PhotographerLoginModel> doPhotographerLogin(@Field("emailID") String emailID,@Field("password") String password);



    @GET("/api/APIStates")
    Call<List<StatesListModel>> getStatesList();



    /**
     * StateIDs is sent as one form string. Each returned city carries its own stateID, so callers
     * can check which state it belongs to.
     */
    @FormUrlEncoded
    @POST("/api/APICities")
    Call<List<CityListModel>> getCityList(@Field("StateIDs") String StateIDs);



    /**
     * Finds the album by the Pin form field alone, with no user id sent alongside, and decodes the
     * reply as a list of AlbumModel.
     */
    @FormUrlEncoded
    @POST("/api/APIShowEAlbum")
    Call<List<AlbumModel>> getAlbumData(@Field("Pin") String Pin);



    @GET("/api/APIPhotoGallery")
    Call<List<ExploreGalleryModel>> getExploreGalleryImages();



    /**
     * An int field is written into the form as decimal text, so a designerId of 7 goes out as
     * designerIDs=7 next to the category name.
     */
    @FormUrlEncoded
    @POST("/api/APIBindDesignerByImages")
    Call<List<DesignerByCategoryModel>>getDesignerImages(@Field("designerIDs") int designerId ,
                                                                 @Field("category") String category);




    @FormUrlEncoded
    @POST("/api/APIBindPhotographerByImages")
    Call<List<PhotoByCategoryModel>>getPhotoByCategory(@Field("photographerIDs") int photographerId ,
                                                                     @Field("category") String category);



    @GET("/api/APIWhatsnew")
    Call<List<WhatsNewModel>> getWhatsNew();


    /**
     * Shares its path with requestRentalBooking: this GET reads rental items, and the POST sends a
     * booking.
     */
    @GET("/api/APIRentalCategoryItemBooking")
    Call<List<RentalModel>> getRental();


    /**
     * Sends the whole JsonObject as the JSON request body. The caller assembles its keys, since
     * nothing here names them.
     */
    @POST("/api/APIPhotographersImageDetails")
    Call<Object> uploadPhotoImageDetails(@Body JsonObject photoImageDetails);



    @FormUrlEncoded
    @POST("/api/APISearchPhotographer")
    Call<List<PhotographerListModel>> getPhotographerList(@Field("CityIDs") String CItyIDs);


    @Multipart
    @POST("/api/APIPhotographerImages")
    Call<Object> uploadPhotogrpherImage(@Part MultipartBody.Part file);


    @POST("/api/APIDesigner")
    Call<Object> registerDesigner(@Body JsonObject registerDesigner);


    @Multipart
    @POST("/api/APIDesignerImages")
    Call<Object> uploadDesignerImage(@Part MultipartBody.Part file);



    @POST("/api/APIPhotographer")
    Call<Object> registerPhotographer(@Body JsonObject photographer);



    @FormUrlEncoded
    @POST("/api/APILoginOTP")
    Call<String> getOtp(@Field("mob") String mob,@Field("otp") String otp);


    @POST("/api/APIUser")
    Call<Object> registerUser(@Body JsonObject registerNewUser);


    /**
     * WID identifies the What's New item, and the other fields carry the enquirer's contact
     * details and message. The raw ResponseBody should be closed once it has been read.
     */
    @FormUrlEncoded
    @POST("/api/APIWhatsNewBooking")
    Call<ResponseBody> requestWhatsNewBooking(@Field("WID") int WID,
                                         @Field("Name") String Name,
                                         @Field("EmailId") String EmailId,
                                         @Field("MobileNo") String MobileNo,
                                         @Field("Subject") String Subject,
                                         @Field("Message") String Message);



    @POST("/api/APIRentalCategoryItemBooking")
    Call<ResponseBody> requestRentalBooking(@Body JsonObject jsonObject);


    @GET("/api/APIFeatureDesigner")
    Call<List<FeaturedDesignerModel>> getFeaturedDesigner();


    @GET("/api/APIFeaturedPhotographers")
    Call<List<FeaturedPhotographerModel>> getFeaturedPhotographer();


    @FormUrlEncoded
    @POST("/api/APIUpdateInfo")
    Call<JsonElement> updateInfo(@Field("type") String type,
                            @Field("id") int id,
                            @Field("Name") String Name,
                            @Field("MobileNo") String MobileNo,
                            @Field("EmailID") String EmailID,
                            @Field("Address") String Address,
                            @Field("Password") String password,
                            @Field("CityIDs") String CityIDs,
                            @Field("StateIDs") String StateIDs,
                            @Field("BookingRate") String BookingRate);



    /**
     * Posts a JsonObject built by the caller. requestRating below uses the same path but sends
     * form fields instead.
     */
    @POST("/api/APIBooking")
    Call<ResponseBody> requestBooking(@Body JsonObject jsonObject);


    /**
     * All four values are sent as strings, so a rating of 4 goes out as startsCount=4.
     */
    @FormUrlEncoded
    @POST("/api/APIBooking")
    Call<ResponseBody> requestRating(@Field("UserID") String UserID,
                                @Field("PhotographerID") String PhotographerID,
                                @Field("DesignerID") String DesignerID,
                                @Field("startsCount") String startsCount);


    /**
     * The int photographerIDs selects which booking rows come back.
     */
    @FormUrlEncoded
    @POST("/api/APIPhotographerBooking")
    Call<List<PhotoBookingListModel>> getPhotographerBookingList(@Field("photographerIDs") int photographerIDs);


    /**
     * The video file and its details are separate requests. This call sends only the file part,
     * and uploadDesignerVideoDetails sends a file name as fname with the designer id. Nothing here
     * links the two calls.
     */
    @Multipart
    @POST("/api/APIDesignerVideos")
    Call<Object> uploadDesignerVideo(@Part MultipartBody.Part video);




    @FormUrlEncoded
    @POST("/api/APIDesignersVideoDetails")
    Call<Object> uploadDesignerVideoDetails(@Field("fname") String fname,
                                    @Field("designerIDs") int designerIDs);



    @FormUrlEncoded
    @POST("/api/APIBindDesignerByVideos")
    Call<List<DesignerVideoModel>> getDesignerVideo(@Field("designerIDs") int designerIDs);



    /**
     * Uses the same split as the designer video calls: the file part goes here, and its name goes
     * separately through uploadPhotographerVideoDetails.
     */
    @Multipart
    @POST("/api/APIPhotographerVideos")
    Call<Object> uploadPhotographerVideo(@Part MultipartBody.Part video);



    @FormUrlEncoded
    @POST("/api/APIPhotographersVideoDetails")
    Call<Object> uploadPhotographerVideoDetails(@Field("fname") String fname,
                                            @Field("photographerIDs") int photographerIDs);



    @FormUrlEncoded
    @POST("/api/APIBindPhotographerByVideos")
    Call<List<PhotoVideoModel>> getPhotographerVideo(@Field("photographerIDs") int photographerIDs);


    @FormUrlEncoded
    @POST("/api/APIFeatureDesignerVideos")
    Call<List<DesignerDetailsVideoModel>> getDesignerDetailsVideos(@Field("id") int id);



    /**
     * Overloads getDesignerImages. This one-argument form posts id to the featured-designer images
     * path, while the two-argument form posts designerIDs and category to a different path.
     */
    @FormUrlEncoded
    @POST("/api/APIFeatureDesignerImages")
    Call<List<DesignerImageModel>> getDesignerImages(@Field("id") int id);


    @FormUrlEncoded
    @POST("/api/APIFeaturedPhotographersVideos")
    Call<List<PhotoDetailsVideoModel>> getPhotographerDetailsVideos(@Field("id") int id);



    @FormUrlEncoded
    @POST("/api/APIFeaturedPhotographersImages")
    Call<List<PhotographerImageModel>> getPhotographerImages(@Field("id") int id);




    @FormUrlEncoded
    @POST("/api/APISearchDesigner")
    Call<List<DesignerListModel>> getDesignerList(@Field("CityIDs") String CItyIDs);


    /**
     * The delete calls identify an item by the owner id as a string, a category where images have
     * one, and fname. Each reply is decoded as a single String.
     */
    @FormUrlEncoded
    @POST("/api/APIDeleteImagesByDesignersId")
    Call<String> deleteDesignerImage(@Field("designerIDs") String designerIDs,
                                                  @Field("category") String category,
                                                  @Field("fname") String fname);



    @FormUrlEncoded
    @POST("/api/APIDeleteVideosByDesigners")
    Call<String> deleteDesignerVideo(@Field("designerIDs") String designerIDs,
                                                  @Field("fname") String fname);



    @FormUrlEncoded
    @POST("/api/APIDeleteImagesByPhotographersId")
    Call<String> deletePhotographerImage(@Field("photographerIDs") String photographerIDs,
                                             @Field("category") String category,
                                             @Field("fname") String fname);



    @FormUrlEncoded
    @POST("/api/APIDeleteVideosByPhotographersId")
    Call<String> deletePhotographerVideo(@Field("photographerIDs") String photographerIDs,
                                     @Field("fname") String fname);



    /**
     * Records a designer image's category and file name. Unlike in the delete calls, designerIDs
     * is an int here.
     */
    @FormUrlEncoded
    @POST("/api/APIDesignersImageDetails")
    Call<Object> uploadDesignerImageDetails(@Field("designerIDs") int designerIDs,
                                               @Field("category") String category,
                                               @Field("fname") String fname);

}
