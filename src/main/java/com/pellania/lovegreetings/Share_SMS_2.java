/*
 * Screen for editing and sending one message. The "sms" extra set by Share_SMS_1 is put into an
 * editable field. Five buttons each take the field's current text, trimmed, and send it to one
 * fixed package, an email chooser, the general share sheet, an SMS chooser or the clipboard. Every
 * button reads the field at click time, so whatever the user has typed is what gets sent. The
 * lower part requests a native ad with the same builder steps as MainActivity, using its own
 * listeners.
 */
package com.pellania.lovegreetings;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.common.internal.Preconditions;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.helper.AdManager;
import app.ui.Sms2AdListener;
import app.ui.Sms2AdLoadedListener;

import b.d.b.a.a.o;
import b.d.b.a.a.q.j;
import b.d.b.a.b.l.d;
import b.d.b.a.e.a.d1;
import b.d.b.a.e.a.dc2;
import b.d.b.a.e.a.s9;
import b.d.b.a.e.a.w3;
import b.d.b.a.e.a.wb2;
import b.d.b.a.e.a.xa2;

public class Share_SMS_2 extends AppCompatActivity {

	public EditText smsInput;
	
	public ImageView whatsappButton;
	public ImageView emailButton;
	public ImageView shareButton;
	public ImageView smsButton;
	public ImageView copyButton;
	
	public String sms;
	
	public Toolbar toolbar;
	
	
	public AdManager nativeAdHelper;
	public CardView adLayout;
	public LinearLayout nativeAdContainer;
	
	public j nativeAd;


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Uses Share_SMS_1's static interstitial, which is null when this screen is restored
		// without Share_SMS_1 having created it.
		if (Share_SMS_1.interstitialAd != null && Share_SMS_1.interstitialAd.a())
			Share_SMS_1.interstitialAd.a_5.c();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_sms_2);
		
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		whatsappButton = (ImageView) findViewById(R.id.ivWhatsapp);
		emailButton = (ImageView) findViewById(R.id.ivEmail);
		shareButton = (ImageView) findViewById(R.id.ivShare);
		smsButton = (ImageView) findViewById(R.id.ivSMS);
		copyButton = (ImageView) findViewById(R.id.ivCopy);
		smsInput = (EditText) findViewById(R.id.etSMS);
		
		// getExtras() is used without a check, so the screen expects to be started with the "sms"
		// extra, as Share_SMS_1 does.
		sms = getIntent().getExtras().getString("sms");
		smsInput.setText(sms);
		
		whatsappButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent sendIntent;
				// The send is limited to one package; if no activity handles it, startActivity
				// throws ActivityNotFoundException and the catch shows the toast instead.
				try {
					
					sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.setPackage("com.whatsapp");
					sendIntent.putExtra(Intent.EXTRA_TEXT, smsInput.getText()
							.toString().trim());
					startActivity(sendIntent);
				} catch (Exception e) {
					Toast.makeText(Share_SMS_2.this, "WhatsApp not installed",Toast.LENGTH_SHORT).show();
				}

			}
		});

		emailButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// A chooser lets the user pick the app; the subject comes from the subject
					// string resource and the body from the field.
					Intent sendMail = new Intent(Intent.ACTION_SEND);
					sendMail.setType("plain/text");
					sendMail.putExtra(Intent.EXTRA_SUBJECT,
							getResources().getString(R.string.subject));
					sendMail.putExtra(Intent.EXTRA_TEXT, smsInput.getText()
							.toString().trim());
					startActivity(Intent.createChooser(sendMail,
							"Pick an Email provider"));
				} catch (Exception e) {
					Toast.makeText(Share_SMS_2.this, "No favorite SMS found!",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		shareButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// The general share sheet, with the app name as subject.
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources()
							.getString(R.string.app_name));
					sendIntent.putExtra(Intent.EXTRA_TEXT, smsInput.getText()
							.toString().trim());
					startActivity(sendIntent);
				} catch (Exception e) {
					Toast.makeText(Share_SMS_2.this, "No favorite SMS found!",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		smsButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// The body goes in the "sms_body" extra with an empty "address", so no
					// recipient is filled in; it is launched through a chooser with request code
					// 0.
					Intent sendIntent = new Intent(Intent.ACTION_VIEW);
					sendIntent.setData(Uri.parse("sms:"));
					sendIntent.setType("vnd.android-dir/mms-sms");
					sendIntent.putExtra("sms_body", smsInput.getText()
							.toString().trim());
					sendIntent.putExtra("address", "");
					startActivityForResult(Intent.createChooser(sendIntent, ""),
							0);
				} catch (Exception e) {
					Toast.makeText(Share_SMS_2.this, "No favorite SMS found!",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		copyButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				// The clipboard entry uses the subject string as its label and the trimmed field
				// text as content.
				ClipData clip = ClipData.newPlainText(
						getResources().getString(R.string.subject),
						smsInput.getText().toString().trim());
				clipboard.setPrimaryClip(clip);
				Toast.makeText(Share_SMS_2.this, "Message copied",
						Toast.LENGTH_SHORT).show();

			}
		});
		
		// Google ads code starts
		
		adLayout = (CardView) findViewById(R.id.adCardView);
		nativeAdContainer = (LinearLayout) findViewById(R.id.llAdvertise);
		
		// Unlike MainActivity there is no connectivity check or mute step here, so adLayout stays
		// as laid out.
		nativeAdHelper = new AdManager();
	     
	     // Native ad code
	     
		String nativeAdUnitId = getResources().getString(R.string.Native_Large_ID);
		Preconditions.checkNotNull(this, "context cannot be null");
		// Each call on this builder can throw RemoteException; failures are logged and later steps
		// still run.
		dc2 sms2AdBuilder = wb2.j.b_4.a(this, nativeAdUnitId, new s9());
		Sms2AdLoadedListener adLoadedListener = new Sms2AdLoadedListener(this);
		try {
			sms2AdBuilder.a(new w3(adLoadedListener));
		} catch (RemoteException e) {
			d.d("Failed to add google native ad listener", e);
		}
		
		// Video options are built first, then set inside the native options that are attached to
		// the builder.
		o.a_2 videoOptionsBuilder = new o.a_2();
		videoOptionsBuilder.a = true;
		o videoOptions = videoOptionsBuilder.a();
		
		b.d.b.a.a.q.c.a_2 nativeOptionsBuilder = new b.d.b.a.a.q.c.a_2();
		nativeOptionsBuilder.e = videoOptions;
		b.d.b.a.a.q.c nativeAdOptions = nativeOptionsBuilder.a();
		try {
			sms2AdBuilder.a(new d1(nativeAdOptions));
		} catch (RemoteException e) {
			d.d("Failed to specify native ad options", e);
		}
		
		Sms2AdListener adListener = new Sms2AdListener(this);
		try {
			sms2AdBuilder.b(new xa2(adListener));
		} catch (RemoteException e) {
			d.d("Failed to set AdListener.", e);
		}
		
		b.d.b.a.a.c adLoader;
		try {
			adLoader = new b.d.b.a.a.c(this, sms2AdBuilder.J0());
		} catch (RemoteException e) {
			d.c("Failed to build AdLoader.", e);
			adLoader = null;
		}
		// A loader that failed to build stays null, and then no ad request is sent.
		if (adLoader != null)
			adLoader.a(new b.d.b.a.a.d.a_2().a());
		
	     //Native ad code ends here
	}

}
