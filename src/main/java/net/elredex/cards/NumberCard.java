/*
 * Shows four lucky numbers derived from the day of the month, hidden until the reveal button is
 * tapped. Each number's text gets a colour picked at random from a string-array resource. The view
 * constructor looks up the views and hides the numbers, and the ViewGroup constructor then builds
 * the colour list. bind fills the numbers, picks colours and wires the reveal button.
 */
package net.elredex.cards;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import net.elredex.AbstractCard;
import net.elredex.R;
import net.elredex.utilities.TypefaceService;

public class NumberCard extends AbstractCard {

    private TextView numberText;
    private TextView numberTitle;
    private TextView numberText2;
    private TextView numberText3;
    private TextView numberText4;
    private Button showLuckyNumbers;
    private LinearLayout numbersLayout;
    /**
     * Parsed colour ints, filled only by the ViewGroup constructor after the view constructor has
     * run.
     */
    private List<Integer> colors;

    private Context mContext;
    private Typeface rRegular, rThin, rBoldItalic, rLightItalic;
    private Typeface rLight;
    private Typeface rBold;

    public NumberCard(Context context, ViewGroup viewRoot) {
        this(context, LayoutInflater.from(context).inflate(R.layout.number_card, viewRoot, false));
        this.mContext = context;

        String[] cols = context.getResources().getStringArray(R.array.colors);
        setColors(cols);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an entry it cannot parse, which aborts
     * construction.
     */
    private void setColors(String[] cols) {
        colors = new ArrayList<>();
        for (int i = 0; i < cols.length; i++) {
            int col = Color.parseColor(cols[i]);
            colors.add(col);
        }
    }

    public NumberCard(Context context, View view) {
        super(view, context);

        this.rRegular = TypefaceService.getInstance().getRobotoRegular();
        this.rLight   = TypefaceService.getInstance().getRobotoLight();
        this.rBoldItalic   = TypefaceService.getInstance().getRobotoCondensedItalic();

        numberText = view.findViewById(R.id.numberText);
        numberTitle = view.findViewById(R.id.numberTitle);
        numberText2 = view.findViewById(R.id.numberText2);
        numberText3 = view.findViewById(R.id.numberText3);
        numberText4 = view.findViewById(R.id.numberText4);
        showLuckyNumbers = view.findViewById(R.id.showLuckyNumbers);
        numbersLayout = view.findViewById(R.id.numbersLayout);

        numberTitle.setTypeface(rLight);
        showLuckyNumbers.setTypeface(rBoldItalic);
        numbersLayout.setVisibility(View.GONE);
        showLuckyNumbers.setVisibility(View.VISIBLE);
    }

    @Override
    public void bind(Object model) {
        Calendar calendar = Calendar.getInstance();
        int date =  calendar.get(Calendar.DAY_OF_MONTH);
        // Seeded with the day of month so the numbers stay the same for the whole day
        Random r = new Random();
        r.setSeed(date);
        // Ranges follow from the seed date: b is 1..date, c is date+2..2·date+6, d is
        // date+2..2·date+11, e is date+3..2·date+52. For date 10 that gives 1..10, 12..26, 12..31
        // and 13..72. The same day number in another month repeats the same values.
        int b = r.nextInt(date) + 1;
        int c = r.nextInt(date + 5)+ date + 2;
        int d = r.nextInt(date + 10) + date + 2;
        int e = r.nextInt(date + 50) + date + 3;
        r.nextInt(date + 80);

        numberText.setText("" + b);
        numberText2.setText("" + c);
        numberText3.setText("" + d);
        numberText4.setText("" + e);

        setGradientColors(numberText);
        setGradientColors(numberText2);
        setGradientColors(numberText3);
        setGradientColors(numberText4);

        // The reveal is one-way: nothing in this class hides the numbers again.
        showLuckyNumbers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNumbers();
            }
        });
    }

    private void showNumbers(){

        numbersLayout.setVisibility(View.VISIBLE);

        showLuckyNumbers.setVisibility(View.GONE);
    }

    public void setGradientColors(TextView view){

        // The cast requires each number view's background to be a GradientDrawable, or it throws
        // ClassCastException.
        GradientDrawable gradient = (GradientDrawable) view.getBackground();

        // This Random is unseeded, so colours can change on every bind, unlike the numbers. An
        // empty colour array makes nextInt throw.
        Random r = new Random();
        int randomInt = r.nextInt(colors.size());
        view.setTextColor(colors.get(randomInt));
        view.setTypeface(TypefaceService.getInstance().getRobotoCondensed());
    }




}
