/*
 * Retrofit interface whose two calls each send a form-encoded POST with a single category_name
 * field. The target URL is passed per call through @Url, and both return the raw ResponseBody,
 * which the caller reads and parses itself.
 */
package app.gallery;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CategoryService {

    @FormUrlEncoded
    @POST()
    Call<ResponseBody> fetchCategoryList(@Url String url ,@Field("category_name") String category_name);


    @FormUrlEncoded
    @POST()
    Call<ResponseBody> fetchCategoryDetail(@Url String url,@Field("category_name") String category_name);

}
