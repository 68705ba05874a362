/*
 * Shows a scrollable terms-of-service page inside the shared header and footer layout, in English
 * or Arabic according to the global flag globalconstant.isEnglishLanguage. onCreate inflates the
 * page into the base layout's lldata container, looks up the header, language and back views, and
 * calls setText to fill the terms body. onResume repeats that styling, so a language change made
 * on another screen shows up when the user returns. The two language buttons flip the flag, save
 * the choice through splash1.saveAppLanguage, restyle the header, re-run setText and ask
 * globalconstant.mainscreen to refresh its title. Lifecycle callbacks also start and stop Flurry
 * sessions and clear the shared globalconstant.context and IsSetting values.
 */
package com.si.urbanMoon.clientreviews;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.splash1;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SITextView;

/**
 * Activity built on HeaderFooter. Apart from its views, all of its state lives in the static
 * fields of globalconstant, which other screens also read and write.
 */
public class Termofservices extends HeaderFooter 
{
	TextView tvtitleHeader;
	ImageButton imgbtnback;
	  /**
	   * Body view for the terms. setText sets its text, gravity and size in both branches, and it
	   * scrolls through a movement method rather than a ScrollView.
	   */
	  SITextView tvterm;
	  /**
	   * One back image per language. setText and onResume show one of them and hide the other.
	   */
	  private ImageView imgViewBackEn,imgViewBackAr;
	  
	 /**
	  * langBtn is visible while English is active and switches to Arabic. imgbtnchangelangArabic
	  * is visible while Arabic is active and switches back to English.
	  */
	 private ImageButton langBtn,imgbtnchangelangArabic;
	 
	 	/**
	 	 * English terms as HTML. setText renders them with Html.fromHtml, which turns the p and
	 	 * strong tags into paragraph breaks and bold spans.
	 	 */
	 	String en = "<p>Although all contact info, descriptions, maps, and other details in this app are based on information " +
	 			"gathered at the time of production, changes can occur all the time, and Urban Moon cannot accept responsibility " +
	 			"for facts that become outdated or for inadvertent errors or omissions. The app is regularly updated, but you " +
	 			"should always confirm information when it matters.</p><p><strong>User Accounts</strong></p><p>You must create " +
	 			"an account and provide certain information about yourself in order to use some of the features that are offered " +
	 			"through this app. You are responsible for maintaining the confidentiality of your account password. You are also " +
	 			"responsible for all activities that occur in connection with your account. You agree to notify us immediately " +
	 			"of any unauthorized use of your account. We reserve the right to close your account at any time for any or " +
	 			"no reason.</p>" +
	 			"<p> <strong>Reviews</strong> </p> <p> You alone are responsible for your Reviews, for any comments you post, " +
	 			"and for any consequences thereof. Any content you post will be available to the public. You assume all risks " +
	 			"associated with your Reviews, including anyone's reliance on its quality, accuracy, or reliability, or any " +
	 			"disclosure by you of information in your content that makes you personally identifiable. You may not imply " +
	 			"that your content is in any way sponsored or endorsed by Urban Moon. All ratings and reviews represent " +
	 			"the individual user's own views and in no way represent the views of Urban Moon. We reserve " +
	 			"the right to remove reviews at any time for any or no reason </p> <p> You may expose yourself to liability " +
	 			"if, for example, your content contains material that is false, intentionally misleading, or defamatory; " +
	 			"violates any third-party right, including any copyright, trademark, patent, trade secret, moral right, " +
	 			"privacy right, right of publicity, or any other intellectual property or proprietary right; contains " +
	 			"material that is unlawful, including illegal hate speech; or violates or advocates the violation of " +
	 			"any law or regulation. </p> <p> <strong>Inappropriate content:</strong> Reviews that contain threats, " +
	 			"harassment, lewdness, hate speech, and other displays of bigotry will not be approved. Try to keep your " +
	 			"reviews objective and express your opinion in an appropriate manner. </p> <p> <strong>Conflicts of interest" +
	 			"</strong>: Your contributions should be unbiased and objective. For example, if you own a business you " +
	 			"shouldn't write negative reviews for your competitors business just to influence the ratings. </p>";
	 	/**
	 	 * Arabic terms as HTML. setText shows them right-aligned whenever the English flag is
	 	 * false.
	 	 */
	 	String ar="<p>بالرغم تجميع معلومات الاتصال والخرائط والتفاصيل الأخرى في هذا التطبيق عند إنتاجه، إلا أن التغييرات " +
	 			"محتملة في أي وقت، لذلك لن تتحمل Urban Moon أي مسؤولية اتجاه المعلومات الغير محدثة أو من الأخطاء الغير " +
	 			"معتمدة. يحدَث هذا التطبيق باستمرار، ولكن عليكم دائما التحقق من المعلومات إذا إدعى الأمر.</p>" +
	 			" <p><b>الحسابات الشخصية</b></p> <p>يجب عليكم إنشاء حسابا وتوفير معلومات معينة عن أنفسكم لاستخدام " +
	 			"بعض مميزات هذا التطبيق. تعتبر مسؤوليتكم الحفاظ على خصوصية كلمة السر لحسابكم الشخصي. " +
	 			"كما تعتبر من مسؤولياتكم جميع الأنشطة والمشاركات الخاصة بحسابكم وتوافقون على إبلاغنا بأي استخدام " +
	 			"غير شرعي لحسابكم. نملك كامل الحق في إغلاق أي حساب في أي وقت بسبب أو بدونه.</p> " +
	 			"<p><b>التقييمات</b></p> <p>تعتبرون المسؤول الوحيد للتقييمات والتعليقات التي تشاركون بها والأمور الناتجة" +
	 			" عن ذلك لأن كل المشاركات ستكون متوفرة للعامة. تتحملون جميع نتائج التقييمات التي ترسلونها إذا ما " +
	 			"اعتمد عليها الآخرون من حيث الجودة والدقة أو إذا احتوت على معلومات خاصة بكم. " +
	 			"ليس من حقكم الإشارة بUrban Moon كداعم أو موافق على مشاركاتكم. جميع المشاركات والتقييمات تمثل " +
	 			"الرأي الشخصي للمستخدم ولا تمثل رأي Urban Moon. كما نملك الحق في إلغاء ومسح أي تقييم في أي " +
	 			"وقت بسبب أو بدونه.</p> <p>تعرضون نفسكم للمسؤولية والمسائلة القانونية إذا ما، على سبيل المثال، " +
	 			"احتوت تعليقاتكم على معلومات خاطئة، أو التضليل المعتمد والتهجم الغير مبرر. إذا ما كانت مشاركاتكم " +
	 			"تنتهك أي من الحقوق منها حقوق الملكية الفكرية والتجارية وبراءة الاختراعات والحقوق المعنوية والأخلاقية " +
	 			"وحقوق الخصوصية. أو إذا كانت مشاركاتكم تخترق القانون مثل نشر الكراهية والعنصرية أو تحرض على " +
	 			"كسر أي قانون أو القواعد الاجتماعية العامة.</p> " +
	 			"<p><b>المحتويات الغير لائقة:</b> التقييمات التي تحتوي على التهديدات، المضايقات، البذاءة، " +
	 			"خطابات الكراهية والتعصب بأشكاله لن تقبل. حاول ان تكونوا حياديين قدر المستطاع عند " +
	 			"تقديم مشاركاتكم وعبروا عن آرائكم بالطريقة الملائمة. </p>" +
	 			" <p><b>تضارب المصالح: </b>مشاركاتكم يجب أن تكون حيادية وغير متحيزة. على سبيل المثال، " +
	 			"إذا كنتم تملكون مشروعا، لا يجب عليكم كتابة التقييمات السلبية لمنافسيكم فقط للتأثير على " +
	 			"التقييم النهائي للجهة.</p><p dir=\"rtl\">"; 
	 		
	String howtouse_en = "<p><u>How to use this app</u>:</p>"
		 		+"<p><u>Filter</u>: To filter a category, click the icons on the top of the screen and select your filters. To close the " +
		 				"filter boxes, re-click the icon or click the &lsquo;Done&rsquo; button.&nbsp; You can select multiple filters at a time. " +
		 				"For example, you can choose both &ldquo;Chinese&rdquo; and &ldquo;Delivery&rdquo; filters if you want to view all Chinese " +
		 				"restaurants that deliver.</p>"
		 		+"<p><u>Reviews</u>:&nbsp; You can rate and review all listings on the app once you log in to your account.&nbsp; You can log in through " +
		 				"Facebook, Twitter, or create an Urban Moon account. We ask you to login to your account before rating a listing so that our " +
		 				"reviews are reliable and fair because you cannot review a listing more than once.</p>" +
		 		"<p><u>Favorites</u>: To add a listing to you Favorites page, click on the &lsquo;heart&rsquo; at the bottom of the listing you want to add.&nbsp; That listing will then appear on your Favorites page for quicker access.</p>" +
		 		"<p><u>Share it</u>:&nbsp; To send the details of a listing to a friend by SMS or email, click the SMS/Email icons at the bottom of the listing.</p>";
		 		
	String howtouse_ar = "<p dir=\"RTL\"><u>كيف تستخدم هذا التطبيق:</u><br>" +
			"<p dir=\"RTL\"><u> الفلتر </u><u><span dir=\"LTR\">- Filter</span></u>: لفلترة أية فئة، اضغط على الأيقونات الموجودة في أعلى الشاشة" +
			" واختر الفلاتر المرغوبة. لإغلاق خانات الفلاتر، اضغط مرةً أخرى على الأيقونة أو اضغط أيقونة &quot;تم&quot;." +
			" يمكنك اختيار فلاتر متعددة في نفس الوقت وعلى سبيل المثال، تستطيع اختيار &quot;المطاعم الصينية&quot; و " +
			"&quot;التوصيل&quot; إذا ما أردتم البحث عن المطاعم الصينية التي توفر خدمة التوصيل." +
			"<p dir=\"RTL\"><u> التقاييم </u><u><span dir=\"LTR\">- Reviews</span></u>: تستطيعون تقييم أي من الجهات أو" +
			" المشاريع المعروضة في التطبيق فور دخولكم لحسابكم الشخصي. تستطيعون الدخول عن طريق حساب الفيس بوك " +
			"أو تويتر أو إنشاء حساب لدى <span dir=\"LTR\">Urban Moon</span>. " +
			"نطلب منكم الدخول في حسابكم قبل إرسال التقييمات حتى تكون المشاركات موثوق بها وعادلة لأنه لا يمكن تقييم " +
			"نفس الجهة أكثر من مرة." +
			"<p dir=\"RTL\"><u> المواد المفضلة </u><u><span dir=\"LTR\">- Favorites</span></u>: لإضافة قائمة إلى صفحتك " +
			"المفضلة، اضغط على زر القلب في ادنى الصفحة التي تود إضافتها. ستظهر تلك القائمة على صفحة " +
			"المواد المفضلة لك &quot;<span dir=\"LTR\">Favorites</span>&quot; وذلك لسرعة الدخول إليها." +
			"<p dir=\"RTL\"><u> أرسلها </u><u><span dir=\"LTR\">- Share it</span></u>: لإرسال تفاصيل أية قائمة إلى صديق من " +
			"خلال الرسائل القصيرة أو البريد الإلكتروني، اضغط على أيقون &quot;<span dir=\"LTR\">SMS/Email</span>&quot; أسفل القائمة.";
@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// The base class runs first. This class never sets its own content view, so every
		// findViewById below, starting with lldata, searches the content the base class set up.
		super.onCreate(savedInstanceState);
		
		ViewGroup v_Layout = (ViewGroup)findViewById(R.id.lldata);
		// Inflates the terms layout as children of lldata, so tvtermofservices and the two back
		// images can then be found by ID from the activity.
		ViewGroup.inflate(this,R.layout.termofservices_en,v_Layout);
		// Publishes this activity as the shared context. onDestroy clears the field only if it
		// still points here.
		globalconstant.context = this;

		RelativeLayout linTopTitle=(RelativeLayout)findViewById(R.id.linTopTitle);
		// resources is inherited, because it is not declared in this class.
		linTopTitle.setBackgroundColor(resources.getColor(R.color.common_bg));
		
		tvtitleHeader=(TextView)findViewById(R.id.tvtitle);
		tvtitleHeader.setTextColor(resources.getColor(R.color.headertitle));
		tvtitleHeader.setVisibility(View.VISIBLE);
		
		imgbtnback=(ImageButton)findViewById(R.id.imgbtnback);
		// Made INVISIBLE here, then hidden with GONE further down through a second lookup of the
		// same ID.
		imgbtnback.setVisibility(View.INVISIBLE);
		
		imgViewBackEn = (ImageView)findViewById(R.id.imgViewBackEn);
		imgViewBackAr = (ImageView)findViewById(R.id.imgViewBackAr);

		
		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic=(ImageButton)findViewById(R.id.imgbtnchangelangArabic);
		
		tvterm=(SITextView)findViewById(R.id.tvtermofservices);
		
		// Set while this screen is created and cleared in onPause. Only onCreate sets it back to
		// true.
		globalconstant.IsSetting=true;
		
	     
	         // setText dereferences langBtn, imgbtnchangelangArabic, both back images and tvterm.
	         // It must therefore stay after these lookups, or it throws a NullPointerException.
	         setText();
		
		 	// Lets the TextView scroll the long terms text by itself.
		 	tvterm.setMovementMethod(ScrollingMovementMethod.getInstance());
		 	
		 	
		 	// Styles the header for the current language. The language button shows the other
		 	// language's icon, so while English is active it shows the Arabic icon.
		 	if(globalconstant.isEnglishLanguage)
		 	{
		 		tvtitleHeader.setTypeface(globalconstant.face_en);
		 		tvterm.setTypeface(globalconstant.face_en);
		 		tvtitleHeader.setText(getString(R.string.termsandservices_en));
		 		tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_NORMAL_EN);
		 		langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
		 		

		 	}
		 	else
		 	{
		 		tvtitleHeader.setTypeface(globalconstant.face_ar);
		 		tvterm.setTypeface(globalconstant.face_ar);
		 		tvtitleHeader.setText(getString(R.string.termsandservices_ar));
		 		tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_NORMAL_AR);
		 		langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
		 		
		 	}
		 	// Switches from English to Arabic. If the flag is already false, the header is left
		 	// unchanged and only setText and the title refresh run.
		 	langBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					
					// setText further down recomputes both buttons from the flag, so these
					// visibility changes only matter until it runs.
					langBtn.setVisibility(View.GONE);
					imgbtnchangelangArabic.setVisibility(View.VISIBLE);
					
					// Both language buttons send the same event name, so the logs do not record
					// which direction was chosen.
					if(globalconstant.isFlurry)
					{
						FlurryAgent.logEvent("LanguageBtnPressed");
						
					}
					if(globalconstant.isGoogleAnalytics)
					{
						
						UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
						

					}
					
					
					
					if(globalconstant.isEnglishLanguage)
					{
						// The flag is flipped before setText, because setText reads it to choose
						// the Arabic branch. For example, true becomes false, 1 is saved, and
						// setText then shows ar right-aligned.
						globalconstant.isEnglishLanguage=false;
						
						// 1 = Arabic
						splash1.saveAppLanguage(1);
					
						tvtitleHeader.setTypeface(globalconstant.face_ar);
				 		tvterm.setTypeface(globalconstant.face_ar);
				 		tvtitleHeader.setText(getString(R.string.termsandservices_ar));
				 		tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_NORMAL_AR);
				 		langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
				 		
				 		 imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
					
					}
					
					
				
					// Reloads the body text, the button icons and the back image for the new flag.
					setText();
					// Refreshes the main screen's title for the new language.
					globalconstant.mainscreen.changeTitle();

				
				}
			});
		 	
		 	
		 	
		 	
		 	// Mirror of the langBtn handler. It switches from Arabic back to English, and leaves
		 	// the header alone if English is already active.
		 	imgbtnchangelangArabic.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					langBtn.setVisibility(View.VISIBLE);
					imgbtnchangelangArabic.setVisibility(View.GONE);
					
					
					if(globalconstant.isFlurry)
					{
						FlurryAgent.logEvent("LanguageBtnPressed");
						
					}
					if(globalconstant.isGoogleAnalytics)
					{
						
						UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
						

					}
					
					if(!globalconstant.isEnglishLanguage)
					{
						// Set before setText so that the English branch is rendered.
						globalconstant.isEnglishLanguage=true;
						
						// 0 = English
						splash1.saveAppLanguage(0);
					
						tvtitleHeader.setTypeface(globalconstant.face_en);
				 		tvterm.setTypeface(globalconstant.face_en);
				 		tvtitleHeader.setText(getString(R.string.termsandservices_en));
				 		tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_NORMAL_EN);
				 		langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
					
					}
					
					
					
				
					setText();
					// globalconstant.mainscreen must be non-null here, or this click throws.
					globalconstant.mainscreen.changeTitle();

				
				}
			});
		
		
		// This local variable shadows the field and looks up the same imgbtnback view. GONE
		// removes it from the layout, so only the language-specific back images take its place.
		ImageView imgbtnback = (ImageView)findViewById(R.id.imgbtnback);
		imgbtnback.setVisibility(View.GONE);
		// Clears the advertisement flag, makes the shared tab bar visible again and closes this
		// screen.
		imgViewBackEn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				globalconstant.isAdvertisement=false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
			}
		});
		
		// Does the same as the English back image. Only one of the two is visible at a time, as
		// chosen in setText.
		imgViewBackAr.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
					globalconstant.isAdvertisement=false;
					globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
			}
		});
		
		
		

	}
	
	/**
	 * Applies the flag to the body: English renders en aligned left and top at TXT_LARGE_EN, and
	 * Arabic renders ar aligned right and top at TXT_LARGE_AR. It also shows the language button
	 * and back image for the current language and hides the others, so callers rely on it to fix
	 * the button state after a switch.
	 */
	private void setText()
	{

		if(globalconstant.isEnglishLanguage)
		{
		 	langBtn.setBackgroundResource(R.drawable.language_arabic);
		 	imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_arabic);
			langBtn.setVisibility(View.VISIBLE);
			imgbtnchangelangArabic.setVisibility(View.GONE);
			
			imgViewBackEn.setVisibility(View.VISIBLE);
			imgViewBackAr.setVisibility(View.GONE);
			
			tvterm.setText(Html.fromHtml(en));
			tvterm.setGravity(Gravity.LEFT|Gravity.TOP);
			tvterm.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
		}
		else
		{
		 	langBtn.setBackgroundResource(R.drawable.language_english);
		 	imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_english);
		 	langBtn.setVisibility(View.GONE);
			imgbtnchangelangArabic.setVisibility(View.VISIBLE);
			
			imgViewBackEn.setVisibility(View.GONE);
			imgViewBackAr.setVisibility(View.VISIBLE);
			
			tvterm.setText(Html.fromHtml(ar));
			// Right alignment suits the Arabic text, which reads right to left.
			tvterm.setGravity(Gravity.RIGHT|Gravity.TOP);
			tvterm.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR);
		}
	
	
	}
	
	@Override
	public void onPause()
	{
		// Cleared as the screen leaves the foreground.
		globalconstant.IsSetting=false;
		
		super.onPause();
	}
	
	@Override
	protected void onStart() 
	{
		super.onStart();
		
		if(globalconstant.isFlurry)
		{
			// Starts a Flurry session when Flurry is enabled. onStop ends it under the same flag.
			FlurryAgent.onStartSession(this,globalconstant.flurryAPIKey);

		}
		

	
		
	}

	
	 @Override
	 public void onResume() 
	  {
		 // The flag may have changed on another screen while this one was paused. This block
		 // re-applies the header, fonts, buttons, back images and terms text for the current flag.
		 UrbanMoonApplication.googleAnalyticsSendScreenName("Terms And Services View");
	    
	    if(globalconstant.isEnglishLanguage)
		{
		 	langBtn.setBackgroundResource(R.drawable.language_arabic);
		 	imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_arabic);
			langBtn.setVisibility(View.VISIBLE);
			imgbtnchangelangArabic.setVisibility(View.GONE);
			
			imgViewBackEn.setVisibility(View.VISIBLE);
			imgViewBackAr.setVisibility(View.GONE);
			
			tvtitleHeader.setTypeface(globalconstant.face_en);
			tvterm.setTypeface(globalconstant.face_en);
			tvtitleHeader.setText(getString(R.string.termsandservices_en));
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_NORMAL_EN);
		}
		else
		{
			langBtn.setBackgroundResource(R.drawable.language_english);
		 	imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_english);
		 	langBtn.setVisibility(View.GONE);
			imgbtnchangelangArabic.setVisibility(View.VISIBLE);
			
			imgViewBackEn.setVisibility(View.GONE);
			imgViewBackAr.setVisibility(View.VISIBLE);
			
			tvtitleHeader.setTypeface(globalconstant.face_ar);
			tvterm.setTypeface(globalconstant.face_ar);
			tvtitleHeader.setText(getString(R.string.termsandservices_ar));
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_NORMAL_AR);
		}
	    // Runs after the header styling and fills the body text, alignment and size for the same
	    // flag.
	    setText();


	    // The base onResume runs last here, after the views have been restyled.
	    super.onResume();
	  }
	
	@Override
	protected void onStop() 
	{
		super.onStop();
		if(globalconstant.isFlurry)
		{
			FlurryAgent.onEndSession(this);

		}
		// Stops Google Analytics activity tracking when it is enabled.
		if(globalconstant.isGoogleAnalytics)
			EasyTracker.getInstance(getApplicationContext()).activityStop(this);
		
	}
	
	@Override
	public void onDestroy()
	{
		// Clears the shared context only if no other activity has replaced it since onCreate, so a
		// newer screen that already set globalconstant.context keeps its reference.
		if(globalconstant.context == this)
			globalconstant.context = null;
		super.onDestroy();
	}
	
	
	// p_choice: 0 = English, 1 = Arabic
	private void setFontFaceTypeToViews(int p_choice)
	{
		
		
		Typeface font=(p_choice== 0) ?globalconstant.face_en :globalconstant.face_ar;
		tvtitleHeader.setTypeface(font);
		tvterm.setTypeface(font);
		
		
		switch (p_choice) {
		case 0:

			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
			tvterm.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_NORMAL_EN);
			break;
		case 1:

			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR);
			tvterm.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_NORMAL_AR);
			break;
		

		default:
			break;
		}
		
	}
	
}
