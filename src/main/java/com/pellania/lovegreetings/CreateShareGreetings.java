/*
 * Shows a chosen greeting picture and offers three share buttons that send it as an image stream,
 * one bound to a single messaging app package, one for email and one general. The picture arrives
 * either as a drawable resource id when the "from" extra is "greetings", or as a uri string
 * otherwise. For a drawable, storage permission is checked on Android 6.0 and later, then
 * shareGreetingImage writes the bitmap into the media store on a background thread and stores the
 * resulting uri for the buttons to send. onCreate also builds and starts an ad request, and
 * onBackPressed shows an interstitial held by an earlier screen.
 */
package com.pellania.lovegreetings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.common.internal.Preconditions;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.helper.AdManager;
import app.ui.CreateShareAdListener;
import app.ui.CreateShareAdLoadedListener;
import app.ui.ExitOnClickListener;
import app.ui.FinishOnClickListener;
import app.ui.OpenAppSettingsClickListener;
import app.ui.RequestPermissionsClickListener;

import b.d.b.a.a.o;
import b.d.b.a.a.q.j;
import b.d.b.a.b.l.d;
import b.d.b.a.e.a.d1;
import b.d.b.a.e.a.dc2;
import b.d.b.a.e.a.s9;
import b.d.b.a.e.a.w3;
import b.d.b.a.e.a.wb2;
import b.d.b.a.e.a.xa2;

import java.io.ByteArrayOutputStream;

//Class to create greeting and share
public class CreateShareGreetings extends AppCompatActivity {

    public Toolbar toolbar;
    public ImageView whatsappButton;
    public ImageView emailButton;
    public ImageView shareButton;
    public ImageView imagePreview;

    /**
     * Value of the "from" extra: "greetings" selects the drawable path, "greetingsName" selects
     * which screen's ad onBackPressed uses, and any other value is treated as a uri source.
     */
    public String fromSource;
    /**
     * Drawable id from the "pos" extra; set only on the greetings path and read later by the
     * background task in shareGreetingImage.
     */
    public int imageResId;
    /**
     * ShareUri is filled in one of two ways. In the "greetings" path it is set later by the
     * background task in shareGreetingImage. In every other path it comes from the "uri" extra.
     * Until it is set, the share buttons pass null. Volatile, so the main thread sees the background
     * task's write.
     */
    public volatile Uri ShareUri;

    public CardView nativeAdContainer;
    public LinearLayout adLayout;
    public AdManager nativeAdHelper;
    public j nativeAd;

    /**
     * Holds one permission; checkStoragePermission and the rationale test both read index 0, while
     * the whole array is passed to requestPermissions.
     */
    public String[] permissions = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public String permissionMessage = "To share greeting, this permission is required. <br><br> Go to Settings -> Permissions -> Allow";
    public String permissionTitle = "Storage Permissions";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.share_greetings_2);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        whatsappButton = (ImageView) findViewById(R.id.ivWhatsapp);
        emailButton = (ImageView) findViewById(R.id.ivEmail);
        shareButton = (ImageView) findViewById(R.id.ivShare);
        imagePreview = (ImageView) findViewById(R.id.ivNoImage);

        // The intent must carry extras with a "from" string; if that string is missing, the equals
        // call throws NullPointerException here.
        fromSource = getIntent().getExtras().getString("from");
        if (fromSource.equals("greetings")) {
            imageResId = getIntent().getExtras().getInt("pos");
            imagePreview.setImageResource(imageResId);
            // Below Android 6.0 permissions are granted at install time, so the image is written
            // straight away without a runtime check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkStoragePermission();
            } else {
                shareGreetingImage();
            }
        } else {
            // The uri is shown and shared as given; no media store copy is made on this path.
            ShareUri = Uri.parse(getIntent().getExtras().getString("uri"));
            imagePreview.setImageURI(ShareUri);
        }
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                // Restricting the intent to one package means only that app can receive it, unlike
                // the general share button below.
                shareIntent.setPackage("com.whatsapp");//package name of whatsapp

                shareIntent.putExtra(Intent.EXTRA_STREAM, ShareUri);
                startActivityForResult(Intent.createChooser(shareIntent, "Share image using"), 0);
            }
        });

        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                // Unlike the other two buttons, this intent adds subject and body text from string
                // resources alongside the image stream.
                emailIntent.setType("application/image");
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.subject));
                emailIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.txt));
                emailIntent.putExtra(Intent.EXTRA_STREAM, ShareUri);
                startActivity(Intent.createChooser(emailIntent, "Pick an Email provider"));
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, ShareUri);
                startActivityForResult(Intent.createChooser(shareIntent, "Share via:"), 2);
            }
        });

        nativeAdContainer = (CardView) findViewById(R.id.adCardView);
        adLayout = (LinearLayout) findViewById(R.id.llAdvertise);
        nativeAdHelper = new AdManager();
        String adUnitId = getResources().getString(R.string.Native_Large_ID);
        Preconditions.checkNotNull(this, "context cannot be null");
        // Each configuration call on this builder can throw RemoteException and is wrapped in its
        // own try, so a failure in one step still lets the later steps run.
        dc2 adLoaderBuilder = wb2.j.b_4.a(this, adUnitId, new s9());
        CreateShareAdLoadedListener adLoadedListener = new CreateShareAdLoadedListener(this);
        try {
            adLoaderBuilder.a(new w3(adLoadedListener));
        } catch (RemoteException e) {
            d.d("Failed to add google native ad listener", e);
        }
        o.a_2 videoOptionsBuilder = new o.a_2();
        videoOptionsBuilder.a = true;
        o videoOptions = videoOptionsBuilder.a();
        b.d.b.a.a.q.c.a_2 nativeOptionsBuilder = new b.d.b.a.a.q.c.a_2();
        nativeOptionsBuilder.e = videoOptions;
        b.d.b.a.a.q.c nativeAdOptions = nativeOptionsBuilder.a();
        try {
            adLoaderBuilder.a(new d1(nativeAdOptions));
        } catch (RemoteException e) {
            d.d("Failed to specify native ad options", e);
        }
        CreateShareAdListener adListener = new CreateShareAdListener(this);
        try {
            adLoaderBuilder.b(new xa2(adListener));
        } catch (RemoteException e) {
            d.d("Failed to set AdListener.", e);
        }
        b.d.b.a.a.c adLoader;
        try {
            // If building fails, adLoader is left null and the request below is skipped.
            adLoader = new b.d.b.a.a.c(this, adLoaderBuilder.J0());
        } catch (RemoteException e) {
            d.c("Failed to build AdLoader.", e);
            adLoader = null;
        }
        if (adLoader != null)
            adLoader.a(new b.d.b.a.a.d.a_2().a());
    }

    @Override
    public void onBackPressed() {
        // Only "greetingsName" uses GreetingsWithName's static ad. Every other source, including
        // "greetings", uses GreetingsWithSMS's. Either is null when this screen is restored without
        // the screen that creates it.
        super.onBackPressed();
        // super.onBackPressed has already run at this point, so the ad call happens while this
        // activity is finishing.
        if(fromSource.equals("greetingsName")) {
            if (GreetingsWithName.interstitialAd != null && GreetingsWithName.interstitialAd.a())
                GreetingsWithName.interstitialAd.a_5.c();
        }
        else {
            if (GreetingsWithSMS.interstitialAd != null && GreetingsWithSMS.interstitialAd.a())
                GreetingsWithSMS.interstitialAd.a_5.c();
        }
    }

    /**
     * Either shares at once when the permission is already held, or asks for it with request code
     * 123, whose answer arrives in onRequestPermissionsResult.
     */
    public final void checkStoragePermission() {
        int result = ContextCompat.checkSelfPermission(this, permissions[0]);
        if (result != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, 123);
        } else {
            shareGreetingImage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 123 is handled; any other code passes through the switch with no
        // effect.
        switch (requestCode) {
            case 123:
                // An empty grantResults, which the system delivers when the request is
                // interrupted, counts as a denial here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareGreetingImage();
                } else {
                    // True after an ordinary denial, when asking again can still show the system
                    // prompt, so this dialog offers Grant; false once the user has chosen not to
                    // be asked again, so the else branch sends them to app settings instead.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, this.permissions[0])) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(Html.fromHtml("<font color='#000000'>" + "Permission Required" + "</font>"));
                        builder.setMessage(Html.fromHtml("<font color='#000000'>" + "To share greeting, this permission is required." + "</font>"));
                        // Not cancelable, so back or an outside tap cannot close the dialog; the
                        // user has to pick one of its two buttons.
                        builder.setCancelable(false);
                        builder.setPositiveButton("Grant", new RequestPermissionsClickListener(this));
                        builder.setNegativeButton("Cancel", new FinishOnClickListener(this));
                        builder.show();
                    } else {
                        // Both parts are wrapped in black font tags before Html.fromHtml, matching
                        // the other dialog; the br tags in permissionMessage become line breaks.
                        String title = "<font color='#000000'>" + permissionTitle + "</font>";
                        String message = "<font color='#000000'>" + permissionMessage + "</font>";
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(Html.fromHtml(title));
                        builder.setMessage(Html.fromHtml(message));
                        builder.setCancelable(false);
                        builder.setPositiveButton("Settings", new OpenAppSettingsClickListener(this));
                        builder.setNegativeButton("Cancel", new ExitOnClickListener(this));
                        builder.show();
                    }
                }
                break;
        }
    }

    public final void shareGreetingImage() {
        // AsyncTask.execute runs the Runnable on a background executor, keeping the bitmap decode
        // and media store write off the main thread, so callers return before ShareUri is set.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Reads imageResId, so that field must already hold the id from the "pos" extra
                // when this task runs.
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), imageResId);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                // Each call inserts a new media store entry titled "Title", so repeated shares add
                // duplicate images. A failed insert gives a null path and leaves ShareUri unset.
                String path = MediaStore.Images.Media.insertImage(getContentResolver(), bmp, "Title", null);
                if (path != null)
                    ShareUri = Uri.parse(path);
            }
        });
    }

    /**
     * Static entry point that reruns checkStoragePermission on the given activity, which shares if
     * the permission is now held or asks for it again otherwise.
     */
    public static void retryPermissionCheck(CreateShareGreetings activity) {
        activity.checkStoragePermission();
    }
}
