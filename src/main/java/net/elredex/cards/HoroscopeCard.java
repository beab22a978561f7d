/*
 * Drives a love-compatibility card: two buttons start a sign chooser for the female and male sides
 * with request codes 0 and 1, and the hosting activity passes results to the static
 * onActivityResult. Once both signs are known, the pair's story, type and two percentages are read
 * from resources and shown. The percentages animate on two progress wheels, each driven by its own
 * background thread. Views and chosen signs live in static fields, so the static entry points act
 * on whichever card was built last, and the choices persist between results.
 */
package net.elredex.cards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.elredex.AbstractCard;
import net.elredex.ChooseSingActivity;
import net.elredex.Constants;
import net.elredex.GridAdapter;
import net.elredex.R;
import net.elredex.progress.ProgressWheel;
import net.elredex.utilities.ResourceService;
import net.elredex.utilities.TypefaceService;

public class HoroscopeCard extends AbstractCard {


    /**
     * Static so the static result and display methods can reach the views without an instance;
     * bindViews overwrites them each time a card is constructed.
     */
    private static LinearLayout mainButtonsLayout;
    private static TextView maleButtonText;
    private static ImageView chooseFemaleSignButton;
    private static ImageView buttonShare;
    private static TextView femaleButtonText;
    private static ImageView chooseMaleSignButton;
    private static LinearLayout dataLayout;
    private static TextView showLovePercent, showMarriagePercent;
    private static int counts;
    private static LinearLayout progressButtonsLayout;
    private static LinearLayout barsLayout;
    private static TextView compabilityTitle;
    private static TextView compabilityLoveTitle;
    private static ProgressWheel pwLove;
    private static TextView compabilityLifeTitle;
    private static ProgressWheel pwLife;
    private static TextView relationshipTypeTitle;
    private static TextView relationshipType;
    private static TextView relationshipStory;
    static int progressSizeNumberLove;
    static int progressSizeNumberLife;
    static int progressLove;
    static int progressLife;
    private static TextView getDailyLoveHoroscope;
    private static String femaleSing = "";
    private static String maleSign = "";
    private static TextView showBarsText;
    private static String lovePrc;
    private static String lifePrc;
    /**
     * Each flag is true while that wheel's thread is counting. It is volatile so the worker's
     * reset to false at the end of its loop is seen by the thread calling startBars.
     */
    private static volatile boolean runningLove, runningLife;
    static Context mContext;
    boolean isRated = false;

    private Typeface rRegular, rThin, rBoldItalic, rLightItalic;
    private Typeface rLight;
    private Typeface rBold;

    public HoroscopeCard(Context context, ViewGroup viewRoot) {
        this(context, LayoutInflater.from(context).inflate(R.layout.horoscope_card, viewRoot, false));
        HoroscopeCard.mContext = context;
    }

    public HoroscopeCard(Context context, View view) {
        super(view, context);

        // A hint toast is shown every time a card is constructed.
        Toast.makeText(this.context, "Please choose symbols", Toast.LENGTH_SHORT).show();
        bindViews(view);

        this.rRegular = TypefaceService.getInstance().getRobotoRegular();
        this.rLight   = TypefaceService.getInstance().getRobotoLight();

    }

    /**
     * Request code 0 updates the female sign and 1 the male sign; the other sign keeps its earlier
     * value, so results for the two sides can arrive in any order. A null intent changes nothing.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        if (requestCode == 0) {
            femaleSing = data.getStringExtra(GridAdapter.SING_KEY_YOUR);
        } else if (requestCode == 1) {
            maleSign = data.getStringExtra(GridAdapter.SING_KEY_PARTNER);
        }
        int signNumber = data.getIntExtra(GridAdapter.SING_NUMBER_KEY, 1);
        // A type of -1, the default when the extra is absent, matches no case in initHoroscope, so
        // no button image changes.
        int  type = data.getIntExtra(GridAdapter.SING_TYPE_KEY, -1);
        initHoroscope(femaleSing, maleSign, signNumber, type);
    }


    /**
     * signNumber is accepted but not read here.
     */
    private static void initHoroscope(String female, String male, int signNumber, int type)  {

        switch(type) {
            case 0:
                chooseFemaleSignButton.
                        setImageDrawable(ResourceService.getInstance().
                        getDrawable("sign_" + female));
                break;
            case 1:
                chooseMaleSignButton.
                        setImageDrawable(ResourceService.getInstance().
                        getDrawable("sign_" + male));
                break;
            default:
                break;
        }
        // Until both signs are non-empty only the button image changes. The data section is then
        // made visible and stays so.
        if (female.equals("") || male.equals("")) {
            return;
        }else {
            dataLayout.setVisibility(View.VISIBLE);
        }
        // For female "x" and male "y" the keys are "x_f_y_m" for the story, plus "_title", "_love"
        // and "_life" suffixes on it for the type and the two percentages.
        String relationshipStory =
                ResourceService.getInstance().getString(female + "_f_" + male + "_m");
        String relationshipType =
                ResourceService.getInstance().getString(female + "_f_" + male + "_m_title");
        String lovePercent =
                ResourceService.getInstance().getString(female + "_f_" + male + "_m_love");
        String lifePercent =
                ResourceService.getInstance().getString(female + "_f_" + male + "_m_life");

        showData(relationshipStory, lovePercent, lifePercent, relationshipType);

    }

    /**
     * While the show-bars prompt is visible, the percentages are only stored for its click
     * handler. Once startBars has hidden the prompt, later results animate at once.
     */
    public static void showData( String relationshipStory, String lovePrc, String lifePrc,String relationshipType) {
        HoroscopeCard.relationshipStory.setText(relationshipStory);
        HoroscopeCard.relationshipTypeTitle.setText(mContext.getResources().getString(R.string.compability_type_title));
        HoroscopeCard.relationshipType.setText(relationshipType);
        HoroscopeCard.buttonShare.setVisibility(View.VISIBLE);


        HoroscopeCard.relationshipStory.setTypeface(TypefaceService.getInstance().getRobotoRegular());
        HoroscopeCard.relationshipType.setTypeface(TypefaceService.getInstance().getRobotoThin());
        HoroscopeCard.relationshipTypeTitle.setTypeface(TypefaceService.getInstance().getRobotoCondensedItalic());

        if (HoroscopeCard.showBarsText.getVisibility() == View.VISIBLE){
            HoroscopeCard.lovePrc = lovePrc;
            HoroscopeCard.lifePrc = lifePrc;
        } else {
            startBars(lovePrc, lifePrc);
        }

    }

    private static void startBars(String lovePrc, String lifePrc){

        showBarsText.setVisibility(View.GONE);
        barsLayout.setVisibility(View.VISIBLE);

        // Both strings must parse as integers, or this throws NumberFormatException before any
        // view state besides the layout visibility has changed.
        progressSizeNumberLove = Integer.parseInt(lovePrc);
        progressSizeNumberLife = Integer.parseInt(lifePrc);

        // Each wheel's counter resets only when its own animation is not running. Otherwise its
        // loop carries on from the current position toward the new target, and no second thread
        // is started for that wheel.
        if (!runningLove) {
            progressLove = 0;
            pwLove.resetCount();
        }
        if (!runningLife) {
            progressLife = 0;
            pwLife.resetCount();
        }
        // The wheels count in degrees: 360 steps make 100 percent
        final Runnable r = new Runnable() {

            @Override
            public void run() {
                // Steps of 1 run until the count reaches the target times 3.6, sleeping 2 ms each.
                // For 73 the limit is 262.8, so the loop stops at 263 and shows (int)(263 / 3.6) =
                // 73%. If a new target is below the current count, the loop exits at its next
                // check without moving back.
                while (progressLove < progressSizeNumberLove *3.6) {
                    pwLove.incrementProgress();
                    progressLove++;
                    pwLove.setText(String.valueOf((int) (progressLove/3.6)) + "%");
                    try {
                        Thread.sleep(2);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Clearing the flag lets the next startBars reset this wheel and start a new
                // thread.
                runningLove = false;
            }
        };

        final Runnable r2 = new Runnable() {

            @Override
            public void run() {
                while (progressLife < progressSizeNumberLife * 3.6 ) {
                    pwLife.incrementProgress();
                    progressLife++;
                    pwLife.setText(String.valueOf((int) (progressLife/3.6)) + "%");
                    try {
                        Thread.sleep(2);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                runningLife = false;
            }
        };

        Thread t1 = new Thread(r);
        Thread t2 = new Thread(r2);

        // The flag is set before start, so a second startBars call made while this thread runs
        // sees it and only raises the shared target.
        if (!runningLife) {
            runningLife = true;
            t2.start();
        }


        if (!runningLove) {
            runningLove = true;
            t1.start();
        }



    }


    @Override
    public void bind(Object model) {
        // The request codes 0 and 1 here are the ones onActivityResult tests. mContext must be an
        // Activity for the cast to work, and only the ViewGroup constructor sets it.
        chooseFemaleSignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, ChooseSingActivity.class)
                        .putExtra(Constants.SING_TYPE, 0);
                ((Activity) mContext).startActivityForResult(i, 0);
            }
        });

        chooseMaleSignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, ChooseSingActivity.class)
                        .putExtra(Constants.SING_TYPE, 1);
                ((Activity) mContext).startActivityForResult(i, 1);
            }
        });

        // Uses the percentages stored by showData while the prompt was visible.
        showBarsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startBars(lovePrc, lifePrc);
            }
        });


    }


    /**
     * Writes every static view field from this card's view, so the views of any earlier card stop
     * receiving updates.
     */
    private void bindViews(View view) {


        mainButtonsLayout = view.findViewById(R.id.mainButtonsLayout);
        maleButtonText = view.findViewById(R.id.maleButtonText);
        chooseFemaleSignButton = view.findViewById(R.id.chooseFemaleSignButton);
        buttonShare = view.findViewById(R.id.buttonShare);
        femaleButtonText = view.findViewById(R.id.femaleButtonText);
        chooseMaleSignButton = view.findViewById(R.id.chooseMaleSignButton);
        dataLayout = view.findViewById(R.id.dataLayout);

        barsLayout = view.findViewById(R.id.barsLayout);


        progressButtonsLayout = view.findViewById(R.id.progressButtonsLayout);
        compabilityTitle = view.findViewById(R.id.compabilityTitle);

        compabilityLoveTitle = view.findViewById(R.id.compabilityLoveTitle);
        pwLove = view.findViewById(R.id.progressBarLove);
        compabilityLifeTitle = view.findViewById(R.id.compabilityLifeTitle);
        pwLife = view.findViewById(R.id.progressBarLife);
        relationshipTypeTitle = view.findViewById(R.id.relationshipTypeTitle);
        relationshipType = view.findViewById(R.id.relationshipType);
        relationshipStory = view.findViewById(R.id.relationshipStory);
        getDailyLoveHoroscope = view.findViewById(R.id.getDailyLoveHoroscope);
        showBarsText = view.findViewById(R.id.showBarsText);

        maleButtonText.setTypeface(TypefaceService.getInstance().getRobotoRegular());
        femaleButtonText.setTypeface(TypefaceService.getInstance().getRobotoRegular());



    }




}
