/*
 * Fetches one product by its id when the screen is created. It takes the first item of the reply's
 * image list and fills the name, the brand, the HTML description and up to three image slots from
 * it. That item is kept in product, which the Edit button needs: until a reply with data arrives,
 * Edit shows "No Data" instead. Image names become full addresses through url, and a slot with no
 * name is hidden. The heading text comes from the intent, not from the reply.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.AllImageItem;
import com.meltaren.Digicards.Activity.model.ProductDescResponse;
import com.meltaren.Digicards.R;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one product ("productid"; "productimg", "catogery", "title" as its list passed them) with
 * its images, from get_product_image; "Edit" opens EditProductDesc with the product's values.
 */
public class ProductDesc extends AppCompatActivity {

    /**
     * Slots 0 to 2 match imageName1 to imageName3 of the loaded item.
     */
    ImageView[] images = new ImageView[3];
    TextView pro_name, pro_brand, pro_desc;
    ProgressDialog progressDialog;
    String productid, productimg, catogery, title;
    /**
     * Null until show runs, which is the check the Edit button uses.
     */
    AllImageItem product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_desc);
        getSupportActionBar().hide();
        productid = getIntent().getStringExtra("productid");
        productimg = getIntent().getStringExtra("productimg");
        catogery = getIntent().getStringExtra("catogery");
        title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.title)).setText(title);
        images[0] = findViewById(R.id.pro_image1);
        images[1] = findViewById(R.id.pro_image2);
        images[2] = findViewById(R.id.pro_image3);
        pro_name = findViewById(R.id.pro_name);
        pro_brand = findViewById(R.id.pro_brand);
        pro_desc = findViewById(R.id.pro_desc);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductDesc.this, DashBoard.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        findViewById(R.id.edit_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (product == null) {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                    return;
                }
                // EditProductDesc reopens this screen after its save, so this one closes.
                Intent intent = new Intent(ProductDesc.this, EditProductDesc.class);
                intent.putExtra("ProductName", product.getProductName());
                intent.putExtra("ProductDesc", product.getProductDescription());
                intent.putExtra("productId", productid);
                intent.putExtra("title", title);
                intent.putExtra("Pro_img", productimg);
                // The category id from the reply takes precedence. The value from the intent is
                // used only when the reply has none.
                intent.putExtra("catogery", product.getCategoryId() != null ? product.getCategoryId() : catogery);
                intent.putExtra("subcat_id", product.getSubCategoryId());
                intent.putExtra("Childcat_id", product.getChildCategoryId());
                intent.putExtra("ProductBrand", product.getBrand());
                // Full image addresses, or null for empty slots, computed the same way as for the
                // slots shown here.
                intent.putExtra("image1", url(product.getImageName1()));
                intent.putExtra("image2", url(product.getImageName2()));
                intent.putExtra("image3", url(product.getImageName3()));
                startActivity(intent);
                finish();
            }
        });

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        api.getproductdesc(productid).enqueue(new Callback<ProductDescResponse>() {
            @Override
            public void onResponse(Call<ProductDescResponse> call, Response<ProductDescResponse> response) {
                progressDialog.cancel();
                // The status is compared as the text "1", and the list must be non-empty before
                // get(0) is called.
                if (response.body() != null && "1".equals(response.body().getStatus())
                        && response.body().getAllImage() != null && !response.body().getAllImage().isEmpty()) {
                    // Only the first item is shown, even when the list holds more.
                    show(response.body().getAllImage().get(0));
                } else {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ProductDescResponse> call, Throwable t) {
                progressDialog.cancel();
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void show(AllImageItem item) {
        product = item;
        pro_name.setText(item.getProductName());
        pro_brand.setText(item.getBrand());
        // A null description is shown as empty text instead of being passed to Html.fromHtml.
        pro_desc.setText(Html.fromHtml(item.getProductDescription() == null ? "" : item.getProductDescription()));
        String[] names = {item.getImageName1(), item.getImageName2(), item.getImageName3()};
        for (int i = 0; i < images.length; i++) {
            // A slot whose name is null or empty is hidden, so only filled slots take up space.
            images[i].setVisibility(url(names[i]) == null ? View.GONE : View.VISIBLE);
            Picasso.get().load(url(names[i])).placeholder(R.drawable.image).into(images[i]);
        }
    }

    /** The full address of a product image, or null when the slot has none. */
    private static String url(String name) {
        // Example: "a.jpg" becomes the host followed by "/uploads/productsimg/a.jpg". Both null
        // and "" give null.
        return name == null || name.isEmpty() ? null : ApiClient.host() + "/uploads/productsimg/" + name;
    }
}
