/*
 * Drives the launch screen. First it asks the presenter for app info; if the server's version is
 * newer than the installed one, it shows UpdateDialog and goes no further. Otherwise it fetches
 * covers and picks the first item whose time window and audience allow it, falling back to the
 * login or guest default. It then shows the cover and counts down its skip time once a second.
 * leave is the single exit, reached from the countdown, the skip button, a cover tap or any error,
 * and a flag keeps it from running twice.
 */
package com.belravia.flm.broker.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.common.account.LoginManager;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.SplashPresenter;
import com.belravia.flm.broker.data.model.vo.AdvertisementVO;
import com.belravia.flm.broker.data.model.vo.AppInfoVO;
import com.belravia.flm.broker.view.activity.MainActivity;
import com.belravia.flm.broker.view.activity.WelcomeActivity;
import com.belravia.flm.broker.view.activity.promotion.WebActivity;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.util.ApkInstaller;
import com.belravia.flm.broker.view.widget.dialog.UpdateDialog;
import com.bumptech.glide.Glide;
import com.google.gson.internal.bind.util.ISO8601Utils;

import java.text.ParsePosition;
import java.util.Date;

/**
 * Desc : 启动页: a newer version must be installed first (UpdateDialog); otherwise the cover shows
 * for its skip time, then the guide on the first run, or the main screen.
 */
public class SplashFragment extends BaseFragment {

    /**
     * Paired with attachView in initView and detachView in onDestroyView.
     */
    private final SplashPresenter presenter = new SplashPresenter();
    /**
     * Tied to the looper of the thread that constructs the fragment; the countdown posts every
     * tick through it.
     */
    private final Handler handler = new Handler();
    private ImageView ivCover;
    private TextView tvSkip;
    /**
     * The seconds still to show. It is set from the chosen cover's SkipTime and decremented by
     * tick.
     */
    private int secondsLeft;
    /**
     * Set once by leave, so later calls from the timer, the skip button, a cover tap or an error
     * do nothing.
     */
    private boolean left;

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    protected void initView(View view) {
        ivCover = (ImageView) view.findViewById(R.id.iv_cover);
        tvSkip = (TextView) view.findViewById(R.id.tv_skip);
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leave();
            }
        });
        presenter.attachView(this);
        presenter.fetchAppInfo(new ResultCallback<AppInfoVO>() {
            @Override
            public void onSuccess(AppInfoVO info) {
                // Only a strictly newer server version blocks the cover; an equal version goes on
                // to loadCover.
                if (isNewer(info.version, ApkInstaller.getVersionName(getHostContext())))
                    new UpdateDialog(getHostContext(), info).show();
                else
                    loadCover();
            }
        });
    }

    private void loadCover() {
        presenter.fetchCovers(new ResultCallback<AdvertisementVO>() {
            @Override
            public void onSuccess(AdvertisementVO vo) {
                // The login state picks the Default or Guest values, which are used when no item
                // matches.
                boolean login = LoginManager.getInstance().isLogin(getHostContext());
                String cover = login ? vo.Covers.Default.CoverUrl : vo.Covers.Guest.CoverUrl;
                String redirect = login ? vo.Covers.Default.RedirectUrl : vo.Covers.Guest.RedirectUrl;
                secondsLeft = login ? vo.Covers.Default.SkipTime : vo.Covers.Guest.SkipTime;
                Date now = new Date();
                for (AdvertisementVO.CoversBean.ItemsBean item : vo.Covers.Items) {
                    // Items are tried in order and the first match wins. An item needs the user
                    // logged in or CanShowGuest set, and now must lie between its start and end,
                    // inclusive. A date that fails to parse becomes the far future, so a bad start
                    // keeps the item out while a bad end never expires it.
                    if ((login || item.CanShowGuest) && !now.before(parse(item.StartDateTime)) && !now.after(parse(item.EndDateTime))) {
                        cover = item.CoverUrl;
                        redirect = item.RedirectUrl;
                        secondsLeft = item.SkipTime;
                        break;
                    }
                }
                showCover(cover, redirect);
            }
        });
    }

    private static Date parse(String date) {
        try {
            return ISO8601Utils.parse(date, new ParsePosition(0));
        } catch (Exception e) {
            return new Date(Long.MAX_VALUE);
        }
    }

    private void showCover(String cover, final String redirect) {
        Glide.with(this).load(cover).into(ivCover);
        ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cover without a redirect ignores taps and keeps counting down.
                if (redirect == null || redirect.isEmpty())
                    return;
                // leave runs first and starts the main or guide screen, so the redirect target
                // opens on top of it.
                leave();
                // Links containing "flmbroker" are sent as an ACTION_VIEW intent to whichever
                // activity handles them; any other link opens in WebActivity.
                if (redirect.contains("flmbroker"))
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(redirect)));
                else
                    WebActivity.start(getHostContext(), redirect);
            }
        });
        tvSkip.setVisibility(View.VISIBLE);
        // The countdown starts right away, so the first label shows the full skip time.
        tick();
    }

    private void tick() {
        // A skip time of zero or less leaves at once without showing a count.
        if (secondsLeft <= 0) {
            leave();
            return;
        }
        // Shows the current value, then decrements it. Starting from 3, the label reads 3, 2, 1 at
        // one-second steps, and leave runs on the fourth tick, about three seconds in.
        tvSkip.setText(getString(R.string.splash_skip, secondsLeft--));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tick();
            }
        }, 1000);
    }

    /** The guide on the first run, the main screen after. */
    private void leave() {
        // getActivity is null once detached, so nothing is started for a fragment without a host.
        if (left || getActivity() == null)
            return;
        left = true;
        // Drops any pending tick so the countdown stops here.
        handler.removeCallbacksAndMessages(null);
        SharedPreferences prefs = getHostContext().getSharedPreferences("app", Context.MODE_PRIVATE);
        // The "launched" flag in the "app" preferences is written when the guide is chosen, so
        // only the first run sees WelcomeActivity.
        if (prefs.getBoolean("launched", false)) {
            MainActivity.start(getHostContext());
        } else {
            prefs.edit().putBoolean("launched", true).apply();
            WelcomeActivity.start(getHostContext());
        }
        getActivity().finish();
    }

    /** "1.2.0" is newer than "1.1.9": numbers compared part by part. */
    static boolean isNewer(String version, String current) {
        // Splits on dots; a missing part counts as 0, so "1.2" equals "1.2.0".
        String[] a = version.split("\\."), b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            // The first differing part decides. "1.10.0" against "1.9.5" compares 10 with 9 and is
            // newer, which a plain string comparison would get wrong.
            if (x != y)
                return x > y;
        }
        // Equal versions are not newer.
        return false;
    }

    /**
     * Any presenter error, for app info or covers, moves on instead of leaving the user on the
     * splash.
     */
    @Override
    public void onError(String msg, int code) {
        leave();
    }

    /**
     * A network failure also moves on.
     */
    @Override
    public void onNetworkError() {
        leave();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears pending ticks so tick never runs against a destroyed view.
        handler.removeCallbacksAndMessages(null);
        presenter.detachView(this);
    }
}
