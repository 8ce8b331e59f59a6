package help.ddr.passwordrecoveryforemailclients;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Start screen. Counts the app's starts in "MyPref" under "count" up to 2; at the second start a
 * "key" still 0 becomes 2, so the recovery screens show their rate prompt on Back.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        int count = Math.min(pref.getInt("count", 0) + 1, 2);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("count", count);
        if (count == 2 && pref.getInt("key", 0) == 0) {
            editor.putInt("key", 2);
        }
        editor.apply();

        findViewById(R.id.dreamMailButton).setOnClickListener(v -> startActivity(new Intent(this, Recovery_for_DreamMail.class)));
        findViewById(R.id.emClientButton).setOnClickListener(v -> startActivity(new Intent(this, Recovery_for_eM_Client.class)));
        findViewById(R.id.aboutUsButton).setOnClickListener(v -> startActivity(new Intent(this, Aboutus.class)));
        findViewById(R.id.contactButton).setOnClickListener(v -> startActivity(new Intent(this, Contact.class)));
    }
}
