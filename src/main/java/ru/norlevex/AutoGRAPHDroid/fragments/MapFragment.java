/*
 * Hosts a WebView that shows the map page and drives it from native controls. onActivityCreated
 * reads the display settings and the current map from the services, builds the start URL, sets a
 * language cookie, attaches the client classes and loads the page. Every later action (change map,
 * zoom, toggle points, stops or track) gets a script from the map service and runs it in the
 * loaded page as a javascript: URL, and does nothing while webView is still null. A location
 * passed to initLocation is only used if it arrives before onActivityCreated builds the URL. The
 * static accessors let other classes read or replace the fragment's WebView.
 */
package ru.norlevex.AutoGRAPHDroid.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.Locale;

import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Domain.IMapService;
import ru.norlevex.AutoGRAPHDroid.Domain.ISettingsService;
import ru.norlevex.AutoGRAPHDroid.Domain.Map;
import ru.norlevex.AutoGRAPHDroid.R;

import unnamed.MapWebChromeClient;
import unnamed.MapWebViewClient;

public class MapFragment extends SherlockFragment
{
    private WebView webView;

    public boolean showTrack;
    private boolean showTracks;
    private boolean showStops;
    private boolean showPoints;
    public Map currentMap;
    private IMapService mapService;
    private ISettingsService settingsService;
    /**
     * Stays false unless initLocation sets it; while true, onActivityCreated passes initLatitude
     * and initLongitude to goToMap.
     */
    private Boolean hasInitLocation = false;
    private Double initLatitude;
    private Double initLongitude;

    public String initLocationScript;

    public MapFragment()
    {
        super();
    }

    /**
     * Stores the flag only in this instance; a fragment built through the no-argument constructor
     * starts with showTrack false.
     */
    public MapFragment(boolean showTrack)
    {
        super();
        this.showTrack = showTrack;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Retaining the instance keeps currentMap and the initial-location fields across activity
        // recreation.
        setRetainInstance(true);
        getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
        setHasOptionsMenu(true);

        mapService = ServiceLocator.getMapService();
        settingsService = ServiceLocator.getSettingsService();
        showPoints = settingsService.getShowPoints();
        showTracks = settingsService.getShowTracks();
        showStops = settingsService.getShowStops();
        currentMap = mapService.getCurrentMap();

        // The start URL comes from the map service; OrganizationsFragment stores it there through
        // setCurrentUrl before opening the map screen.
        String url = mapService.getCurrentUrl();

        if (hasInitLocation)
        {
            url = mapService.goToMap(url, initLatitude, initLongitude);
        }

        Log.v("Map", url);

        webView = (WebView) getSherlockActivity().findViewById(R.id.mapView);

        // Session cookies are removed first, then a cookie such as "lang=ru" for a Russian locale
        // is set for the start URL and synced, all before loadUrl so the first request already
        // carries it.
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(webView.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.setCookie(url, "lang=" + Locale.getDefault().getLanguage());
        cookieSyncManager.sync();

        getSherlockActivity().setSupportProgressBarVisibility(true);

        // Both clients get this fragment, so they can reach it through the static accessors below.
        webView.setWebChromeClient(new MapWebChromeClient(this));
        webView.setWebViewClient(new MapWebViewClient(this));
        webView.getSettings().setSupportZoom(true);
        // JavaScript must be on, because every control method below works only by injecting
        // javascript: URLs.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View fragmentView = inflater.inflate(R.layout.map_fragment, container, false);
        return fragmentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * The map is saved through the service even while webView is null, so the next
     * onActivityCreated picks it up via getCurrentMap.
     */
    public void loadCurrentMap(Map currentMap)
    {
        this.currentMap = currentMap;
        mapService.saveCurrentMap(this.currentMap);
        if (webView != null)
        {
            webView.loadUrl("javascript:" + mapService.scriptChangeMap(this.currentMap));
        }
    }

    public void zoomOutMap()
    {
        if (webView != null)
        {
            webView.loadUrl("javascript:" + mapService.zoomOut());
        }
    }

    public void zoomInMap()
    {
        if (webView != null)
        {
            webView.loadUrl("javascript:" + mapService.zoomIn());
        }
    }

    /**
     * The flag is passed to the script as 1 or 0, e.g. true becomes scriptShowPoints(1); the
     * showPoints field read from settings is not changed.
     */
    public void showPoints(boolean showPoints)
    {
        if (webView != null)
        {
            webView.loadUrl("javascript:" + mapService.scriptShowPoints(showPoints == true ? 1 : 0));
        }
    }

    public void showStops(boolean showStops)
    {
        if (webView != null)
        {
            webView.loadUrl("javascript:" + mapService.scriptShowStops(showStops == true ? 1 : 0));
        }
    }

    public void showTrack(boolean showTrack)
    {
        if (webView != null)
        {
            webView.loadUrl("javascript:" + mapService.scriptShowTrack(showTrack == true ? 1 : 0));
        }
    }

    /**
     * Only stores the values; they take effect the next time onActivityCreated builds the URL.
     */
    public void initLocation(Boolean hasInitLoaction, Double latitude, Double longitude)
    {
        this.hasInitLocation = hasInitLoaction;
        this.initLatitude = latitude;
        this.initLongitude = longitude;
    }

    /**
     * Returns the assigned WebView so the caller can use the result directly.
     */
    public static WebView setWebView(MapFragment fragment, WebView webView)
    {
        return fragment.webView = webView;
    }

    public static WebView getWebView(MapFragment fragment)
    {
        return fragment.webView;
    }

    @Override
    public void onPause()
    {
        // The WebView is paused before the fragment itself pauses.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Resumes the WebView only once onActivityCreated has assigned it.
        if (webView != null)
        {
            webView.onResume();
        }
    }




}
