/*
 * Dialog with two buttons shown for a premium server; each button gets an
 * AdOrPurchaseClickListener carrying a mode number and this fragment, so one listener class
 * handles both choices.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.lannotra.fastvpnproxy.R;

import app.callbacks.AdOrPurchaseClickListener;

/**
 * Offered for a premium server: watch a rewarded ad (mode 0) or open the purchase screen (mode 1).
 */
public class ServerListFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_server_list, container, false);
        // Only the number passed differs between the two listeners; the fragment goes to both.
        view.findViewById(R.id.btn_watch_ad).setOnClickListener(new AdOrPurchaseClickListener(0, this));
        view.findViewById(R.id.btn_purchase).setOnClickListener(new AdOrPurchaseClickListener(1, this));
        return view;
    }
}
