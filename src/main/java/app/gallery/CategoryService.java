package app.gallery;

import g.g0;

import j.k0.b_2;
import j.k0.d_2;
import j.k0.l;
import j.k0.u;

/**
 * Both calls take the full request URL each time and pass category_name with it.
 */
public interface CategoryService {

    @d_2
    @l()
    j.b_2<g0> fetchCategoryList(@u String url ,@b_2("category_name") String category_name);


    @d_2
    @l()
    j.b_2<g0> fetchCategoryDetail(@u String url,@b_2("category_name") String category_name);

}
