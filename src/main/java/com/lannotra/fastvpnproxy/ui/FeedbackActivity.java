/*
 * Feedback screen whose onCreate builds three things: a FAQ list from two string arrays paired by
 * index, a WebView on the backend's feedback page with a progress bar, and a registration request
 * behind a LoadingDialog. Both outcomes of the request go to one FeedbackRegisterCallback, which
 * receives the parsed body or null.
 */
package com.lannotra.fastvpnproxy.ui;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.FeedbackRegisterCallback;
import app.callbacks.ProgressWebChromeClient;
import app.callbacks.UrlOverrideWebViewClient;
import app.dialogs.LoadingDialog;
import app.model.FaqItem;
import app.ui.list.FaqAdapter;
import app.vpn.client.model.RegisterResult;
import app.vpn.client.util.ApiService;

import com.lannotra.fastvpnproxy.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The FAQ and the feedback page; opening it registers the user behind a progress dialog.
 */
public class FeedbackActivity extends AppCompatActivity {
    /**
     * Kept in a field so code outside onCreate can reach the dialog; the tests check isAdded on it
     * after the callback runs.
     */
    public LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        String[] questions = getResources().getStringArray(R.array.faq_questions);
        String[] answers = getResources().getStringArray(R.array.faq_answers);
        List<FaqItem> items = new ArrayList<>();
        // Answers are matched to questions by index, so both arrays must list entries in the same
        // order and the answers array must be at least as long.
        for (int i = 0; i < questions.length; i++) {
            items.add(new FaqItem(questions[i], answers[i], false));
        }
        RecyclerView faqList = findViewById(R.id.faq_list);
        faqList.setLayoutManager(new LinearLayoutManager(this));
        faqList.setAdapter(new FaqAdapter(items));

        WebView webView = findViewById(R.id.web_view);
        webView.setWebChromeClient(new ProgressWebChromeClient(findViewById(R.id.progress)));
        webView.setWebViewClient(new UrlOverrideWebViewClient());
        // The page URL is base_url with feedback_page appended directly, with no separator added.
        webView.loadUrl(getString(R.string.base_url) + getString(R.string.feedback_page));

        Bundle texts = new Bundle();
        texts.putString("text1", getString(R.string.wait));
        texts.putString("text2", getString(R.string.registering));
        progressDialog = new LoadingDialog();
        progressDialog.setArguments(texts);
        progressDialog.show(getSupportFragmentManager(), "DialogLoading");
        FeedbackRegisterCallback callback = new FeedbackRegisterCallback(this);
        ApiService.create(this).register().enqueue(new Callback<RegisterResult>() {
            @Override
            public void onResponse(Call<RegisterResult> call, Response<RegisterResult> response) {
                // A non-2xx answer also lands here, with a null body, so the callback gets null
                // for server errors as well as for network failures.
                callback.invoke(response.body());
            }

            @Override
            public void onFailure(Call<RegisterResult> call, Throwable t) {
                callback.invoke(null);
            }
        });
    }
}
