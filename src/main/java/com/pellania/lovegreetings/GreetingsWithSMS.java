/*
 * Builds a greeting card from a chosen picture and a message picked from ChooseSMS, then saves the
 * card as a JPEG and opens a share screen. Tapping the picture starts ChooseGreetings with request
 * code 1, and tapping the message starts ChooseSMS with code 2; onActivityResult routes each
 * result by that code. Two colour pickers and two size buttons style the card. The create button
 * needs greetingSelected and a non-blank message before it calls captureView and then
 * saveBitmapAndShare.
 */
package com.pellania.lovegreetings;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.core.content.FileProvider;

import app.ui.GreetingsWithSMSAdListener;

import b.d.b.a.a.d;
import b.d.b.a.a.e;
import b.d.b.a.a.f;
import b.d.b.a.a.i;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GreetingsWithSMS extends AppCompatActivity implements ColorPickerDialogListener{

    public ImageView backgroundColorPicker, smsColorPicker, greetingImageView;

    public TextView smsSizeUpButton, smsSizeDownButton, createButton;

    public LinearLayout cardLayout, adContainer;

    public TextView smsText;

    public f bannerAd;
    /**
     * The field is static, so it is shared across instances of this screen and replaced on each
     * run of onCreate; onBackPressed uses the last one built.
     */
    public static i interstitialAd;

    /**
     * Returned by saveBitmapAndShare, so a failed save returns the previous URI, or null if
     * nothing has been saved yet.
     */
    public Uri imageUri=null;

    /**
     * Set only when the picture result with code 1 arrives; choosing a message alone does not set
     * it.
     */
    public Boolean greetingSelected=false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first, so the interstitialAd.a_5.c() call happens only after
        // finishing has been requested, and only when a() returns true.
        if (interstitialAd.a())
        {
            interstitialAd.a_5.c();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.greeting_with_sms);

        cardLayout = (LinearLayout)findViewById(R.id.llCreateImage);
        smsText = (TextView) findViewById(R.id.tvSMS);

        smsSizeUpButton = (TextView)findViewById(R.id.tvFontPlus);
        smsSizeDownButton = (TextView)findViewById(R.id.tvFontMinus);

        backgroundColorPicker = (ImageView)findViewById(R.id.ivColorPicker1);
        smsColorPicker = (ImageView)findViewById(R.id.ivColorPicker2);

        createButton = (TextView)findViewById(R.id.tvCreate);
        greetingImageView = (ImageView)findViewById(R.id.ivNoImage);

        backgroundColorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
                builder.setColor(Color.parseColor("#606060"));
                // The dialog id comes back as dialogId in onColorSelected: 1 background, 2 SMS text.
                builder.setDialogId(1);
                builder.show(GreetingsWithSMS.this);
            }
        });

        smsColorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
                builder.setColor(Color.parseColor("#606060"));
                builder.setDialogId(2);
                builder.show(GreetingsWithSMS.this);
            }
        });

        smsSizeUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getTextSize returns pixels, so dividing by scaledDensity gives sp before adding
                // 1; at scaledDensity 3.0 a 42 px message is 14 sp and becomes 15 sp.
                smsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, smsText.getTextSize()/getResources().getDisplayMetrics().scaledDensity+1);
            }
        });

        smsSizeDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same conversion minus 1, so 42 px at scaledDensity 3.0 goes from 14 sp
                // to 13 sp.
                smsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, smsText.getTextSize()/getResources().getDisplayMetrics().scaledDensity-1);
            }
        });

        smsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 keeps the message result apart from the picture pick, which uses
                // code 1.
                startActivityForResult(new Intent(GreetingsWithSMS.this, ChooseSMS.class), 2);
            }
        });

        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picture is checked before the message, and the message test trims, so text
                // made only of whitespace gets the Please Select SMS toast.
                if (greetingSelected) {
                    if (!smsText.getText().toString().trim().equals("")) {
                        Bitmap share = captureView(cardLayout);
                        saveBitmapAndShare(share);
                    } else {
                        Toast.makeText(GreetingsWithSMS.this, "Please Select SMS", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(GreetingsWithSMS.this, "Please Select greeting", Toast.LENGTH_SHORT).show();
                }
            }
        });

        greetingImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent image = new Intent(GreetingsWithSMS.this, ChooseGreetings.class);
                image.putExtra("From", "GreetingWithSMS");
                startActivityForResult(image, 1);
            }
        });


        //-------------------------GoogleAds------------------------------//

        adContainer = (LinearLayout) findViewById(R.id.llAdvertise);
        interstitialAd = new i(this);
        interstitialAd.a(getResources().getString(R.string.Interstitial_ID));
        bannerAd = new f(this);
        bannerAd.setAdUnitId(getString(R.string.Banner_ID));
        adContainer.addView(bannerAd);
        d.a_2 adRequestBuilder = new d.a_2();
        adRequestBuilder.a.a("B3EEABB8EE11C2BE770B684D95219ECB");
        d adRequest = adRequestBuilder.a();

            // Determine the screen width (less decorations) to use for the ad width.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Converts pixels to dp and truncates; for example, 1440 px at density 3.5 gives
            // 411.43, which is stored as 411.
            int adWidth = (int) (widthPixels / density);

            // Get the ad size for setting on the ad view.
            e adSize = e.a(this, adWidth);

            // Set the ad size on the ad view.
            bannerAd.setAdSize(adSize);
            bannerAd.a(adRequest);
            interstitialAd.a_5.a(new d.a_2().a().a);
            interstitialAd.a(new GreetingsWithSMSAdListener(GreetingsWithSMS.this));
        //-------------------------------------------------------------//
    }

    public final Bitmap captureView(View view)
    {//capture View, return bitmap
        // The view must have a non-zero width and height, because Bitmap.createBitmap throws
        // IllegalArgumentException otherwise.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
        {
            bgDrawable.draw(canvas);
        }
        else
        {
            // With no background drawable, the canvas is filled white, so the alpha-free JPEG gets
            // an opaque base.
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return  bitmap;
    }

    public final Uri saveBitmapAndShare(Bitmap bitmap)
    {// Save Bitmap, return uri
        File path = new File(getCacheDir(), "images");

        try {
            path.mkdirs();
            // The name screen writes to the same images/Love.jpg path, so a save from either
            // screen overwrites the other's file.
            File file = new File(path,"Love.jpg");

            try (FileOutputStream stream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.flush();
            }
            // getUriForFile throws IllegalArgumentException if no FileProvider with this authority
            // covers the cache images folder, and that exception is not caught here.
            imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", file);

            Intent share = new Intent(this, CreateShareGreetings.class);
            share.putExtra("uri", imageUri.toString());
            share.putExtra("from", "greetingsSMS");
            startActivity(share);

        } catch (IOException e) {
            // Only the toast reports the failure here; no stack trace is printed, unlike on the
            // name screen.
            Toast.makeText(this, "Unable to save greeting", Toast.LENGTH_SHORT).show();
        }

        return  imageUri ;
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    @Override
    public void onColorSelected(int dialogId, @ColorInt int color) {
        switch (dialogId)
        {
            case 1:
                // captureView draws this background as the base of the saved image.
                cardLayout.setBackgroundColor(color);
                break;
            case 2:
                smsText.setTextColor(color);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK && requestCode == 1) {
            int drawableValue = data.getIntExtra("result", 0);
            greetingImageView.setImageResource(drawableValue);
            greetingSelected=true;
        }
        else if (resultCode == RESULT_OK && requestCode == 2) {
            // The string extra is parsed as HTML, so markup in the chosen message shows as styled
            // text on the card and in the image.
            String text = data.getStringExtra("result");
            smsText.setText(Html.fromHtml(text));
        }
    }

}
