/*
 * Hosts the app's four swipeable tabs and its options menu, and places banner and interstitial
 * ads. onCreate picks a light Holo theme on large and extra-large screens, restores the saved tab
 * index, binds a ViewPager to TestFragmentAdapter and a tab indicator, then starts loading both
 * ads. The adapter creates one fragment per tab and sets the shared MediaPlayerHolderValues.catID
 * as it does. Picking a favourite from the menu dialog runs MediaTask, which prepares the track
 * and opens MediaPlayerActivity. Exiting goes through confirmExit from either the menu or the back
 * key, which schedules the interstitial and finishes.
 */
package net.fenrotec.alafasicollen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.viewpagerindicator.IconPagerAdapter;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.TabPageIndicator;

import java.lang.reflect.Field;

import net.fenrotec.alafasicollen.db.FaivorteDataSource;
import net.fenrotec.alafasicollen.helperclasses.MediaPlayerHolderValues;

public class MainActivity extends FragmentActivity {
	    private AdView adView; 
	    String LOG_TAG = "myLogs"; 
	    FaivorteDataSource fav=new FaivorteDataSource(this);
		/**
		 * Tab titles in pager order; its length sets the adapter's page count, and getItem maps
		 * indices 0 to 3 in the same order.
		 */
		public static final String[] CONTENT = new String[] { "Quran", "Azkar", "Nasheed", "About"};
		 
		PageIndicator mIndicator;
	ViewPager mPager;

	     /**
	      * Current tab index, written to the saved state under the key curTab and read back in
	      * onCreate, defaulting to 0.
	      */
	     int mCurCheckPosMain;
		 /**
		  * Each of these holds the last fragment the adapter created for its tab.
		  */
		 NewsFragment newsFrg;
		 DuaaFragment duaFrg;
		 AnasheedFragment nashFrg;
		 AboutFragment aboutFrg;
		 
		 @Override
			protected void onResume() {
				super.onResume();
				
			}
			
			 @Override
			 public void onSaveInstanceState(Bundle outState)
			 { 
			     super.onSaveInstanceState(outState); 
			     outState.putInt("curTab", mCurCheckPosMain); 
			 }
		    @Override
		    protected void onCreate(Bundle savedInstanceState) {
		    	 
		    	  boolean checkForTablet = false;  
		    	        Configuration conf = getResources().getConfiguration();  
		    	        // Stays 1 if the reflective read fails; 1 masked with
		    	        // SCREENLAYOUT_SIZE_MASK gives SCREENLAYOUT_SIZE_SMALL, so the device is
		    	        // then treated as a phone.
		    	        int screenLayout = 1;  
		    	        // screen size class, read via reflection
		    	        try {  
		    	            Field field = conf.getClass().getDeclaredField("screenLayout");  
		    	            screenLayout = field.getInt(conf);  
		    	        } catch (Exception e) {  
		    	              
		    	        }  
		    	        int screenType = screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		    	  
		    	        // The theme is set before super.onCreate and setContentView so the views
		    	        // inflated below use it.
		    	        if(screenType == Configuration.SCREENLAYOUT_SIZE_LARGE){//large  
		    	        	checkForTablet = true;
		    	        	setTheme(android.R.style.Theme_Holo_Light);  
		    	             
		    	        }  
		    	        else if(screenType == Configuration.SCREENLAYOUT_SIZE_XLARGE){//XLARGE  
		    	        	checkForTablet = true;
		    	        	setTheme(android.R.style.Theme_Holo_Light);  
		    	              
		    	        }
		    	        
		    	        
		        super.onCreate(savedInstanceState);
		        // On smaller screens the full-screen window flag is cleared so the status bar
		        // stays visible.
		        if(!checkForTablet){
		        	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		        	}
		        // savedInstanceState is null on a fresh start, leaving the tab index at its
		        // default 0.
		        if (savedInstanceState != null)
				   {
				       mCurCheckPosMain = savedInstanceState.getInt("curTab", 0);
		        }
		        setContentView(R.layout.simple_tabs);

		        TestFragmentAdapter mAdapter = new TestFragmentAdapter(getSupportFragmentManager());
		         
		        mPager = (ViewPager)findViewById(R.id.pager);
		        mPager.setAdapter(mAdapter);
		        // Kept for MediaTask, which needs this activity as the Intent context.
		        activity=this;
		        
		        mIndicator = (TabPageIndicator)findViewById(R.id.indicator);
		        mIndicator.setViewPager(mPager);
		     
		      adView = (AdView) this.findViewById(R.id.adView); 
		      // The listener only logs ad events; a failed load is ignored and the banner simply
		      // stays empty.
		      adView.setAdListener(new AdListener() {  
		          public void onAdFailedToLoad(int errorCode) {  
		            
		          }  
		           public void onAdLeftApplication() {  
		            Log.d(LOG_TAG, "onAdLeftApplication");  
		          }
		           public void onAdClosed() {  
			            Log.d(LOG_TAG, "onAdClosed");  
			          }  
			          public void onAdOpened() {  
			            Log.d(LOG_TAG, "onAdOpened");  
			          }  
			          public void onAdLoaded() {  
			            Log.d(LOG_TAG, "onAdLoaded");  
			          } 
		        });  
		     
      // The banner request is sent once per onCreate, so a recreated activity loads a fresh
      // banner.
      AdRequest adRequest = new AdRequest.Builder().build();
      adView.loadAd(adRequest);
      
      
      
      // Create the interstitial.
      interstitial = new InterstitialAd(this);
      // The interstitial is loaded here at start, so it has time to be ready by the time the user
      // confirms exit.
      interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
      
   // Create ad request.
      AdRequest interstitialRequest = new AdRequest.Builder().build();

      // Begin loading your interstitial.
      interstitial.loadAd(interstitialRequest);

      
		    }
		    
		     
		 
		  
	          
	          /**
	           * Inflates the menu whose items onOptionsItemSelected handles; returning true lets
	           * the menu show.
	           */
	          public boolean onCreateOptionsMenu(Menu menu) {
	        	  super.onCreateOptionsMenu(menu);
	    	    	MenuInflater inflater = getMenuInflater();
	    	    	inflater.inflate(R.menu.menu, menu);
	    	    return true;
	    	}
	          /**
	           * Builds each tab's fragment on demand; FragmentPagerAdapter calls getItem only when
	           * no fragment exists yet for a position and keeps it afterwards.
	           */
	          class TestFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter { 
	                private int mCount = CONTENT.length; 
	                public TestFragmentAdapter(FragmentManager fm) { super(fm); }  
	                @Override    public Fragment getItem(int position) {
	                	if(position==3){
	                		aboutFrg=new AboutFragment();
	                		return aboutFrg;
	                	}else if(position==0){
	                		// catID is a shared static, and the pager also builds the neighbouring
	                		// page, so it ends up holding the category of whichever tab was
	                		// created last, not necessarily the one on screen.
	                		MediaPlayerHolderValues.catID=1;
	                		 newsFrg=new NewsFragment();
	                		return newsFrg;
	                	}
	                	else if(position==1){
	                		MediaPlayerHolderValues.catID=2;
	                		duaFrg=new DuaaFragment();
	                		return duaFrg;
	                	}
	                	else if(position==2){
	                		MediaPlayerHolderValues.catID=3;
	                		nashFrg=new AnasheedFragment();
	                		return nashFrg;
	                	}
	                	else return new Fragment();
	                }   
	                /**
	                 * Titles wrap by modulo and are upper-cased, so position 2 gives NASHEED and
	                 * position 5 would give AZKAR.
	                 */
	                @Override    public CharSequence getPageTitle(int position) {     return CONTENT[position % CONTENT.length].toUpperCase(); }   
	                /**
	                 * Returning 0 supplies no icon resource for any tab.
	                 */
	                @Override   public int getIconResId(int index) {    return 0;   } 
	                @Override   public int getCount() {    return mCount;   }  
	                /**
	                 * Accepts only counts from 1 to 10 and ignores others; positions past 3 get a
	                 * blank Fragment from getItem.
	                 */
	                public void setCount(int count) {    if (count > 0 && count <= 10) {     mCount = count;     notifyDataSetChanged();    }   }  
	                }
	        	/**
	        	 * Lists the saved favourites from the static FaivorteDataSource.favMedia; the
	        	 * tapped index is passed on as the favourite's position.
	        	 */
	        	public void trigerFaviroteMenu(){
	    			
	    			AlertDialog favDialog = new AlertDialog.Builder(this)
					.setTitle("الرجاء اختيار الملف للانتقال اليها")
	                  .setItems(FaivorteDataSource.favMedia, new DialogInterface.OnClickListener() {
	                      public void onClick(DialogInterface dialog, int which) {
	                    	  filltracks(which);
	                    	  // A new task is built per tap because an AsyncTask instance can be
	                    	  // executed only once.
	                    	  MediaTask favTask=new MediaTask(which);
	                    	  favTask.execute();
	                       
	                      }
	                  })
	                 .create();
	    			favDialog.show();
	    		}
	        	public void filltracks(int pos){
	        		
	        	}
	        	
	  	      /**
	  	       * Handled items return true; any other id falls through to the superclass result.
	  	       */
	  	      public boolean onOptionsItemSelected(MenuItem item) {
	  	      
	  	    	   boolean result = true;
	  	    	  switch (item.getItemId()) {
	  	    	  
	  	    	   		case R.id.favorite:
	  	    	   		trigerFaviroteMenu();
	  	    	   		break;

	  	    	   		case R.id.exit:
	  	    	  		confirmExit();
	  	    	  
	  	    	  break;   
	  	    	  
	  	    	  
	  	    	   case R.id.aboutus:
	  	    	   String myUrl = "https://play.google.com/store/apps/developer?id=sample_developer";
	  	    	    // Opens the store listing through whatever app handles ACTION_VIEW for the
	  	    	    // link.
	  	    	    Intent myIntent = new Intent(Intent.ACTION_VIEW, 
	  	    	       Uri.parse(myUrl));
	  	    	    startActivity(myIntent);
	  	    	   
	  	    	    break;
			  	   
			  	   case R.id.refresh:
				  	  
				   	// The static flag is set before Splash starts so Splash sees it as soon as it
				   	// runs; finish() then closes this activity so it is not left under the new
				   	// Splash.
				   	Splash.isFromUpdate = true;
					startActivity(new Intent(this, Splash.class));
					finish();
			    	    break;
	  	    	   
	  	    	default:	result = super.onOptionsItemSelected(item);
	  	    	   
	  	    	  			break;
	  	  	     }
	  	    	  
	  	    	  return result;
	  	    	  		}

	  	      private void confirmExit() {
	  	    	  // The No button has no listener, so it only dismisses the dialog; Yes starts the
	  	    	  // interstitial timer and finishes this activity.
	  	    	  new AlertDialog.Builder(this)
	  	    	  .setIcon(null)
	  	    	  .setTitle("Exit confirmation") 
	  	    	  .setMessage("Are you sure you want to exit")
	  	    	  .setNegativeButton("No",null)

	  	    	  .setPositiveButton("Yes",new DialogInterface.OnClickListener() { 
	  	    	    public void onClick(DialogInterface dialog,int which) { 
	  	    	    	MediaPlayerActivity.loadad=0;
	  	    	    	interstitlead();
	  	    	    	
	  	    	    	// finish() runs right away, so when the interstitial timer fires the
	  	    	    	// activity is finishing and the interstitial is not shown.
	  	    	    	finish();
	  	    	    } 

	  	    	    })
	  	    	  .show();
	  	    	  }
	  	      @Override
	    	public boolean onKeyDown(int keyCode, KeyEvent event) {  
	    		boolean result=false;
	    		// Back is consumed and turned into the exit prompt; returning true stops the
	    		// default handling, which would finish the activity at once. Other keys keep their
	    		// default behaviour.
	    		if (keyCode == KeyEvent.KEYCODE_BACK) {
	    			
	    			confirmExit();
	    			result=true;
	    		}
	    		else result = super.onKeyDown(keyCode, event);    
	    		return result;
	    	}
	  	      /**
	  	       * Runs a favourite's launch off the UI thread, with a progress dialog shown in
	  	       * onPreExecute and dismissed in onPostExecute, both of which run on the UI thread.
	  	       */
	  	      public class MediaTask extends AsyncTask<Void, Void, Boolean> {  
	  	   	   
	  	          ProgressDialog progress;  
	  	          /**
	  	           * Overwritten by the constructor with the dialog index, so the default 1 is
	  	           * never what the task uses.
	  	           */
	  	          int pos=1;
	  	          public MediaTask(int position){
	  	        	  this.pos=position;
	  	          }
	  	         
	  	         @Override          
	  	   protected void onPostExecute(Boolean result) {  
	  	    progress.dismiss();  
	  	    if (!result) Toast.makeText(MainActivity.this, "Could not open the track", Toast.LENGTH_SHORT).show();
	  	   }  
	  	   @Override          
	  	   protected void onPreExecute() {  
	  		   // Indeterminate and cancelable, so the user can dismiss it with back; onPostExecute
	  		   // still calls dismiss afterwards.
	  		   progress = ProgressDialog.show(MainActivity.this, "", " Procesing, Please wait ..", true,  
	  	     true); 
	  
	  	   }

	  		@Override
	  		protected Boolean doInBackground(Void... params) {
	  			
	  			try {   
	  				// Runs on a background thread; pos indexes the favourites, so the track is
	  				// the picked favourite's own category and position, whatever catID holds.
	  				// Any exception is logged and the task reports false, so the user is told.
	  				MediaPlayerActivity.initCurrentTrackInfo(pos, true, MediaPlayerHolderValues.catID, 0);
	  				Intent intent = new Intent(activity, MediaPlayerActivity.class);   
	  		        startActivity(intent);
	  			} catch (Exception e) {     
	  				Log.e(LOG_TAG, "Could not open the track", e);
	  				return false;
	  			}  
	  			return true;  }   
	  	   };  
	  	 /**
	  	  * Set to this activity in onCreate; null until then.
	  	  */
	  	 Activity activity;
	  	 /**
	  	  * Loaded once in onCreate and shown at most once, by the timer in interstitlead.
	  	  */
	  	 private InterstitialAd interstitial;
	  	 void interstitlead(){
                
	        	// Waits 5000 ms and then shows the interstitial only if it has loaded and this
	        	// activity is not finishing. The 5 ms tick interval does nothing, because
	        	// onTick is empty.
	        	new CountDownTimer(5000, 5) {
	    			public void onTick(long millisUntilFinished) {
	    			}
	    			public void onFinish() {
	    				if (!isFinishing() && interstitial.isLoaded()) {
	    					
	    					interstitial.show();
	    	              }
	    			}
	    		}.start();
	        }
}
