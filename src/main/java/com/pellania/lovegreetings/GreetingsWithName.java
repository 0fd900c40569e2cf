/*
 * Builds a greeting card from a chosen picture plus a typed name, an optional company name and an
 * optional phone number, then saves the card as a JPEG and opens a share screen. Each input
 * mirrors its text into the matching label on the card. The size buttons change a label by one sp,
 * and the four colour pickers report back through onColorSelected by dialog id. Tapping the
 * picture starts ChooseGreetings with request code 1, and onActivityResult then sets the picture
 * and greetingSelected. The create button needs that flag and a name before it calls captureView
 * and then saveBitmapAndShare. onCreate also builds bannerAd and the static interstitialAd that
 * onBackPressed reads.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.core.content.FileProvider;

import app.ui.GreetingsWithNameAdListener;

import b.d.b.a.a.d;
import b.d.b.a.a.e;
import b.d.b.a.a.f;
import b.d.b.a.a.i;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The activity is passed to every picker it shows, so each colour choice arrives in
 * onColorSelected on this instance.
 */
public class GreetingsWithName extends AppCompatActivity implements ColorPickerDialogListener {

    public ImageView backgroundColorPicker, nameColorPicker, companyColorPicker, phoneColorPicker,
                greetingImageView;

    public TextView nameSizeUpButton, nameSizeDownButton, companyNameSizeUpButton, companyNameSizeDownButton,
             phoneSizeUpButton, phoneSizeDownButton, createButton;

    public LinearLayout cardLayout, adContainer;

    public TextView nameText, companyNameText, phoneText;

    public EditText nameInput, companyNameInput, phoneInput;

    public f bannerAd;
    /**
     * The field is static, so one object is shared by all instances of this screen, and each run
     * of onCreate replaces it; onBackPressed uses whichever was built last.
     */
    public static i interstitialAd;

    /**
     * Keeps the last content URI produced by saveBitmapAndShare, which returns this field, so a
     * failed save returns the previous URI, or null if nothing has been saved yet.
     */
    public Uri imageUri=null;

    /**
     * Set to true when a greeting chosen in ChooseGreetings arrives and never reset in this class;
     * the create button checks only this flag.
     */
    public Boolean greetingSelected=false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first, so finishing has already been requested when the guarded
        // interstitialAd.a_5.c() call is reached; the field must have been set by onCreate.
        if (interstitialAd.a())
        {
            interstitialAd.a_5.c();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.greeting_with_name);

        // Everything inside cardLayout ends up in the shared image, and picker 1 recolours its
        // background.
        cardLayout = (LinearLayout)findViewById(R.id.llCreateImage);

        LinearLayout textLayout = (LinearLayout)findViewById(R.id.llTxtBottomView);

        nameText = (TextView) findViewById(R.id.tvName);
        companyNameText = (TextView) findViewById(R.id.tvCName);
        phoneText = (TextView) findViewById(R.id.tvPhoneNo);

        nameInput = (EditText)findViewById(R.id.etEnterName);
        companyNameInput = (EditText)findViewById(R.id.etCName);
        phoneInput = (EditText)findViewById(R.id.etPhoneNo);

        nameSizeUpButton = (TextView)findViewById(R.id.tvFontPlus1);
        companyNameSizeUpButton = (TextView)findViewById(R.id.tvFontPlus2);
        phoneSizeUpButton = (TextView)findViewById(R.id.tvFontPlus3);

        nameSizeDownButton = (TextView)findViewById(R.id.tvFontMinus1);
        companyNameSizeDownButton = (TextView)findViewById(R.id.tvFontMinus2);
        phoneSizeDownButton = (TextView)findViewById(R.id.tvFontMinus3);

        backgroundColorPicker = (ImageView)findViewById(R.id.ivColorPicker1);
        nameColorPicker = (ImageView)findViewById(R.id.ivColorPicker2);
        companyColorPicker = (ImageView)findViewById(R.id.ivColorPicker3);
        phoneColorPicker = (ImageView)findViewById(R.id.ivColorPicker4);

        greetingImageView = (ImageView)findViewById(R.id.ivNoImage);
        createButton = (TextView)findViewById(R.id.tvCreate);

        backgroundColorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog id comes back as dialogId in onColorSelected: 1 background, 2
                // name, 3 company, 4 phone. A new picker needs a matching case there.
                ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
                // Every picker opens at this same grey rather than at the current colour of its
                // target.
                builder.setColor(Color.parseColor("#606060"));
                builder.setDialogId(1);
                builder.show(GreetingsWithName.this);
            }
        });

        nameColorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
                builder.setColor(Color.parseColor("#606060"));
                builder.setDialogId(2);
                builder.show(GreetingsWithName.this);
            }
        });

        companyColorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
                builder.setColor(Color.parseColor("#606060"));
                builder.setDialogId(3);
                builder.show(GreetingsWithName.this);
            }
        });

        phoneColorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
                builder.setColor(Color.parseColor("#606060"));
                builder.setDialogId(4);
                builder.show(GreetingsWithName.this);
            }
        });

        nameSizeUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getTextSize returns pixels, so dividing by scaledDensity converts back to sp
                // before adding 1; at scaledDensity 2.0 a 32 px label is 16 sp and becomes 17 sp.
                nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, nameText.getTextSize()/getResources().getDisplayMetrics().scaledDensity+1);
            }
        });

        companyNameSizeUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                companyNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, companyNameText.getTextSize()/getResources().getDisplayMetrics().scaledDensity+1);
            }
        });

        phoneSizeUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, phoneText.getTextSize()/getResources().getDisplayMetrics().scaledDensity+1);
            }
        });

        nameSizeDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same pixel to sp conversion minus 1, so 32 px at scaledDensity 2.0 goes
                // from 16 sp to 15 sp; each tap subtracts another sp.
                nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, nameText.getTextSize()/getResources().getDisplayMetrics().scaledDensity-1);
            }
        });

        companyNameSizeDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                companyNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, companyNameText.getTextSize()/getResources().getDisplayMetrics().scaledDensity-1);
            }
        });

        phoneSizeDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, phoneText.getTextSize()/getResources().getDisplayMetrics().scaledDensity-1);
            }
        });

        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the whole field on every change, so the label matches the input even when
                // it is emptied; unlike company and phone, the name label is never hidden.
                nameText.setText(nameInput.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        companyNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                companyNameText.setText(companyNameInput.getText().toString());

                // GONE rather than INVISIBLE takes the empty label out of the layout, so it leaves
                // no blank row in the captured card.
                if (s.length() > 0)
                {
                    companyNameText.setVisibility(View.VISIBLE);
                }
                else
                {
                    companyNameText.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Phone follows the same rule as company: the label is shown only while the field
                // has at least one character.
                phoneText.setText(phoneInput.getText().toString());

                if (s.length() > 0)
                {
                    phoneText.setVisibility(View.VISIBLE);
                }
                else
                {
                    phoneText.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing picture is reported before a missing name. The name test trims, so a
                // name made only of spaces is rejected.
                if (greetingSelected) {
                    if (!nameText.getText().toString().trim().equals("")) {
                        // cardLayout must already be laid out with a non-zero size for captureView
                        // to work, which holds once the screen is showing.
                        Bitmap share = captureView(cardLayout);
                        saveBitmapAndShare(share);
                    } else {
                        Toast.makeText(GreetingsWithName.this, "Name is required", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(GreetingsWithName.this, "Please Select greeting", Toast.LENGTH_SHORT).show();
                }
            }
        });

        greetingImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent image = new Intent(GreetingsWithName.this, ChooseGreetings.class);
                image.putExtra("From", "GreetingWithSMS");
                // Request code 1 is the code onActivityResult checks before it accepts the chosen
                // picture.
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

            // Converts pixels to dp and truncates the result; for example, 1080 px at density
            // 2.625 gives 411.43, which is stored as 411.
            int adWidth = (int) (widthPixels / density);

            // Get the ad size for setting on the ad view.
            e adSize = e.a(this, adWidth);

            // Set the ad size on the ad view.
            bannerAd.setAdSize(adSize);
            bannerAd.a(adRequest);
            // This call gets a request from a fresh d.a_2 builder, made without the a.a call
            // applied to adRequestBuilder above.
            interstitialAd.a_5.a(new d.a_2().a().a);
            interstitialAd.a(new GreetingsWithNameAdListener(GreetingsWithName.this));

        //-------------------------------------------------------------//
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap at its current width and height;
     * Bitmap.createBitmap throws IllegalArgumentException if either is zero, so the view must
     * already be measured.
     */
    public final Bitmap captureView(View view)
    {//capture View, return bitmap
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        // With no background drawable, the canvas is filled white first, so the JPEG, which keeps
        // no alpha, gets an opaque white base instead of transparent pixels.
        if (bgDrawable != null)
        {
            bgDrawable.draw(canvas);
        }
        else
        {
            canvas.drawColor(Color.WHITE);
        }
        // view.draw paints the view and its children on top of that base, so the bitmap holds the
        // card as it appears on screen.
        view.draw(canvas);
        return  bitmap;
    }

    /**
     * Writes the bitmap to images/Love.jpg in the cache folder, overwriting the previous file each
     * time. It turns the file into a content URI through FileProvider and starts
     * CreateShareGreetings with that URI as a string and from set to greetingsName.
     */
    public final Uri saveBitmapAndShare(Bitmap bitmap)
    {// Save Bitmap, return uri
        File path = new File(getCacheDir(), "images");

        try {
            // The result of mkdirs is ignored; if the folder cannot be made, opening the stream
            // throws FileNotFoundException, an IOException, and the catch shows the toast.
            path.mkdirs();
            File file = new File(path,"Love.jpg");

            // try-with-resources closes the stream even when compress or flush throws; quality 100
            // is the highest JPEG setting.
            try (FileOutputStream stream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.flush();
            }
            // The authority is the package name plus .fileprovider and must match a declared
            // FileProvider whose paths cover this cache folder; otherwise getUriForFile throws
            // IllegalArgumentException, which is not an IOException.
            imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", file);

            Intent share = new Intent(this, CreateShareGreetings.class);
            share.putExtra("uri", imageUri.toString());
            share.putExtra("from", "greetingsName");
            startActivity(share);

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to save greeting", Toast.LENGTH_SHORT).show();
        }

        return  imageUri ;
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    @Override
    public void onColorSelected(int dialogId, @ColorInt int color) {
        // dialogId is the id set on the picker builder in onCreate; ids outside 1 to 4 are
        // ignored.
        switch (dialogId)
        {
            case 1:
                // The new background is what captureView later draws as the base of the image.
                cardLayout.setBackgroundColor(color);
                break;
            case 2:
                nameText.setTextColor(color);
                break;
            case 3:
                companyNameText.setTextColor(color);
                break;
            case 4:
                phoneText.setTextColor(color);
                break;
                default:
                    break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 1 with RESULT_OK counts, so a cancelled pick leaves the picture and
        // greetingSelected as they were. The int extra result is used as a drawable resource id
        // and defaults to 0 when absent.
        if (resultCode == RESULT_OK && requestCode == 1) {
            int drawableValue = data.getIntExtra("result", 0);
            greetingImageView.setImageResource(drawableValue);
            greetingSelected=true;
        }
    }

}
