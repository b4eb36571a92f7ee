package bms.nursemodule.gallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import bms.nursemodule.R;

import helper.Constant;

/**
 * Lets the user pick an image through the system's picker (ACTION_GET_CONTENT, image/*) and shows
 * it. The picker opens at start and again from the "Pick image" button.
 */
public class GalleryActivity extends AppCompatActivity {
    private ImageView imageView;
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        imageView = (ImageView) findViewById(R.id.gallery_image);
        findViewById(R.id.btn_pick_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        });
        if (savedInstanceState == null) {
            pickImage();
        } else if (savedInstanceState.getParcelable(Constant.INTENT_EXTRA_IMAGES) != null) {
            imageUri = savedInstanceState.getParcelable(Constant.INTENT_EXTRA_IMAGES);
            imageView.setImageURI(imageUri);
        }
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, Constant.SELECT_PICTURE);
        } else {
            Toast.makeText(this, "No gallery available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.SELECT_PICTURE && resultCode == RESULT_OK
                && data != null && data.getData() != null) {
            imageUri = data.getData();
            imageView.setImageURI(imageUri);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(Constant.INTENT_EXTRA_IMAGES, imageUri);
    }
}
