/*
 * Shows a grid of twelve signs whose title and result key depend on the integer type passed under
 * Constants.SING_TYPE; tapping a sign finishes the screen with a result built by GridAdapter.
 */
package net.elredex;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import net.elredex.utilities.StatusBar;

public class ChooseSingActivity extends AppCompatActivity {
    private GridView gv;
    private int type;
    private TextView chooseSingTitle;

    public ChooseSingActivity() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar.hide(this);
        this.setContentView(R.layout.sign_activity);
        TextView chooseSingTitle = this.findViewById(R.id.chooseSingTitle);
        // A missing extra gives -1, which matches neither branch, so the layout's own title stays
        // and GridAdapter puts no sign key in the result.
        this.type = this.getIntent().getIntExtra(Constants.SING_TYPE,-1);
        if(this.type == 0) {
            chooseSingTitle.setText(this.getString(R.string.female_button_text));
        } else if(this.type == 1) {
            chooseSingTitle.setText(this.getString(R.string.male_button_text));}
        this.gv = this.findViewById(R.id.gridView1);
        this.gv.setAdapter(new GridAdapter(this, this.type));
    }
}
