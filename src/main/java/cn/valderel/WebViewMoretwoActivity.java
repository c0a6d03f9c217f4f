package cn.valderel;

/**
 * The QR-code page: shows "title" and loads "url" as WebViewActivity does.
 */
public class WebViewMoretwoActivity extends WebViewActivity {
}
