/*
 * Dialog fragment that inflates the loading layout and fills its two text views from the arguments
 * under keys text1 and text2, so a caller must set those arguments before showing it.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lannotra.fastvpnproxy.R;

/**
 * A small dialog that shows its arguments text1 and text2.
 */
public class LoadingDialog extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_loading, container, false);
        // requireArguments throws IllegalStateException when no arguments Bundle was set.
        Bundle texts = requireArguments();
        ((TextView) view.findViewById(R.id.text1)).setText(texts.getString("text1"));
        ((TextView) view.findViewById(R.id.text2)).setText(texts.getString("text2"));
        return view;
    }
}
