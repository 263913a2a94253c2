/*
 * Shows a dialog built from three intent extras: a title, a message and optional thumbnail bytes.
 * The bytes are decoded into an image view only when present and non-empty. The activity never
 * finishes itself and stays behind the dialog.
 */
package com.melleren.egoshe.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.melleren.egoshe.R;

public class ShowFromWXActivity extends Activity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_from_wx);
		initView();
	}

	private void initView() {
		String title = getIntent().getStringExtra("showMsg_title");
		String message = getIntent().getStringExtra("showMsg_message");
		byte[] data = getIntent().getByteArrayExtra("showMsg_thumb_data");
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		
		if(data != null && data.length > 0){
			ImageView imageView = new ImageView(this);
			// decodeByteArray returns null for bytes it cannot decode, which leaves the image view
			// blank.
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			imageView.setImageBitmap(bitmap);
			builder.setView(imageView);
		}
		
		builder.show();
	}
}
