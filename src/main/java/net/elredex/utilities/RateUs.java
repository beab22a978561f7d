/*
 * Shows a rating dialog over an activity. Choosing 1 to 5 stars stores true under KEY_RATING_PREFS
 * and closes the dialog, and 5 stars also opens the app's store listing. The later button calls
 * displayInterstitial and closes the dialog without storing anything. thankRating must set the
 * static preference fields before the listener runs, because the listener reads them when the user
 * rates.
 */
package net.elredex.utilities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import net.elredex.R;

public class RateUs 
{
	/**
	 * Replaced on each thankRating call, so an open dialog's listener writes through whichever
	 * preferences were loaded last.
	 */
	public static SharedPreferences sharedPrefs;
	private static SharedPreferences.Editor prefsEditor;
	/**
	 * Only true is ever written under this key here, whatever the star count.
	 */
	public static final String KEY_RATING_PREFS	=		"net.elredex.utilities.RATING";
	
	public static void thankRating(final Activity context, Typeface typeFace)
	{
		try
		{
			
			// SP_KEY comes from the Constants class in net.elredex, not the one in this package.
			sharedPrefs		=		context.getSharedPreferences(net.elredex.Constants.SP_KEY, Context.MODE_PRIVATE);
			prefsEditor		=		sharedPrefs.edit();
	           		
			
       		final Dialog dialogRating	=		new Dialog(context);
    		// requestWindowFeature has to come before setContentView, since Android rejects
    		// feature requests once content is added.
    		dialogRating.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    		dialogRating.requestWindowFeature(Window.FEATURE_NO_TITLE);
    		dialogRating.setContentView(R.layout.dialog_rating);
    		// Outside touches no longer close it, but the dialog stays cancelable, so the back key
    		// can still dismiss it without storing anything.
    		dialogRating.setCanceledOnTouchOutside(false);
    		dialogRating.show();
    		
    		TextView ratingInfo		=		dialogRating.findViewById(R.id.ratingInfoTextView);
    		ratingInfo.setTypeface(typeFace);
    		
    		
    		RatingBar ratingBar		=		dialogRating.findViewById(R.id.ratingBar2);
    		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
    		{
				
				@Override
				public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
					
					// The rating is a float compared exactly, so 0 or a fractional value such as
					// 3.5 matches no branch and leaves the dialog open.
					if(rating==5)
					{
						
						prefsEditor		=		sharedPrefs.edit();
						prefsEditor.putBoolean(KEY_RATING_PREFS, true);	
						// commit writes synchronously, so the flag is stored before the store
						// intent starts.
						prefsEditor.commit();
						
						// Open the store page, falling back to the web page when no store app is present
						try
						{	
							
							// The market: scheme needs a store app; without one,
							// ActivityNotFoundException sends control to the web URL.
							context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ "net.elredex")));
						}
						catch(android.content.ActivityNotFoundException anf)
						{
							anf.printStackTrace();
							try
							{
								context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
										+ "net.elredex")));
							}
							catch(Exception e)
							{
								e.printStackTrace();
							}
						}
						
						// Runs whether or not either intent started.
						dialogRating.dismiss();
					}
					else if(rating==4)
					{
						
						prefsEditor		=		sharedPrefs.edit();
						prefsEditor.putBoolean(KEY_RATING_PREFS, true);
						prefsEditor.commit();
						dialogRating.dismiss();
					}
					else if(rating==3)
					{
						
						prefsEditor		=		sharedPrefs.edit();
						prefsEditor.putBoolean(KEY_RATING_PREFS, true);
						prefsEditor.commit();
						dialogRating.dismiss();
					}
					else if(rating==2)
					{
						
						prefsEditor		=		sharedPrefs.edit();
						prefsEditor.putBoolean(KEY_RATING_PREFS, true);
						prefsEditor.commit();
						dialogRating.dismiss();
					}
					else if(rating==1)
					{
						
						prefsEditor		=		sharedPrefs.edit();
						prefsEditor.putBoolean(KEY_RATING_PREFS, true);
						prefsEditor.commit();
						dialogRating.dismiss();
					}
				}
			});
    		
    		Button cancel	=	dialogRating.findViewById(R.id.rating_later);
    		cancel.setTypeface(typeFace);
    		
    		cancel.setOnClickListener(new View.OnClickListener() 
    		{
				
				@Override
				public void onClick(View v) 
				{
					// displayInterstitial has an empty body, so this button in effect only closes
					// the dialog.
					displayInterstitial();
					if(dialogRating!=null)
						dialogRating.dismiss();
					
				}
			});
		}
		catch(Exception e)
		{
			// If the failure comes after show(), the dialog stays on screen with some handlers
			// missing.
			e.printStackTrace();
		}
	}
	
	private static void displayInterstitial() {
    }
}
