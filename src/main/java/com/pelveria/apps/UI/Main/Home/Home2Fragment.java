/*
 * Builds a home screen that shows a three-slide image banner, a scrolling notice line, eight icon
 * images and a horizontal list of activities, then requests that list over HTTP. initView finds
 * the views and calls initAdapter before getData, because the network callback hands its results
 * to the adapter that initAdapter creates. The activities live in hdData, which the callback
 * refills on the main thread and the list's click handler reads by position. Taps on the grid
 * entries, the two tabs and the item views all arrive at onClick, which either acts at once or
 * builds an Intent and starts it after the switch.
 */
package com.pelveria.apps.UI.Main.Home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.stx.xhb.xbanner.XBanner;
import com.pelveria.apps.Adapter.FengGeAdapter;
import com.pelveria.apps.NetWork.request.YunDongData;
import com.pelveria.apps.NetWork.respond.ZuiXinData;
import com.pelveria.apps.R;
import com.pelveria.apps.UI.Basic.BasicFragment;
import com.pelveria.apps.UI.Main.Publication.IntroduceActivity;
import com.pelveria.apps.UI.Splash.HtmlWebActivity;
import com.pelveria.apps.UI.View.GlideRoundTransform;
import com.pelveria.apps.UI.View.MyCancelDialog;
import com.pelveria.apps.UI.View.ScrollTextView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as the click listener for its own views: initView registers this fragment on each tappable
 * layout, and onClick tells them apart by view id.
 */
public class Home2Fragment extends BasicFragment {
    /**
     * The indicator bar and label of each of the two tabs; onClick turns one pair blue after
     * initTextSizeColor has reset both.
     */
    private View v_shenqi1, v_shenqi2;//状态
    private TextView tv_shenqi1, tv_shenqi2;//状态
    private ImageView iv_pic_1, iv_pic_2, iv_pic_3, iv_pic_4, iv_pic_5, iv_pic_6, iv_pic_7, iv_pic_8;
    private XBanner banner;//轮播图

    private ScrollTextView tv_marquee;//公告
    private ArrayList<String> textData = new ArrayList<>();

    private RecyclerView rv_huodong;//精彩活动
    /**
     * Activities shown by rv_huodong. Only getData's callback fills it, on the main thread, and
     * the list click handler reads it by index, so its order must match what the adapter was
     * given.
     */
    private ArrayList<ZuiXinData.ResponseDTO.ActivitiesDTO> hdData = new ArrayList<>();
    private FengGeAdapter adapter;

    /**
     * Banner image URLs. loadBanner fetches imgs.get(position), so the banner's data must be this
     * same list in the same order.
     */
    private ArrayList<String> imgs = new ArrayList<>();//BANNER URL
    private ArrayList<YunDongData.ResBean> ydData = new ArrayList<>();

    /**
     * Three parallel choices for the first banner slide's detail screen; each extra is drawn from
     * its own array independently.
     */
    private String[] pic = new String[]{"https://cdn.example/product.jpg", "https://cdn.example/product.jpg", "https://cdn.example/product.jpg"};
    private String[] name = new String[]{"156多晶60片系类", "156多晶72片系类", "156单晶72片系类"};
    private String[] url = new String[]{"https://cdn.example/detail_1.jpg", "https://cdn.example/detail_2.jpg", "https://cdn.example/detail_3.jpg"};
    /**
     * Sends a GET with OkHttp, whose callbacks run on a background thread. On success the new
     * activities replace hdData; on any failure the exception text is shown as a toast.
     */
    private void getData() {
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.get();
        builder.url("http://api.example/huodong");
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Also called directly from onResponse when the status or body is not usable.
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, and string() consumes it, so it can be
                // read only once here.
                String json = response.body().string();
                Type type = new TypeToken<ZuiXinData>() {
                }.getType();
                // Only a successful status is parsed. Any other status leaves zuiXinData null, so
                // the check below sends it to onFailure.
                final ZuiXinData zuiXinData = response.isSuccessful() ? new Gson().fromJson(json, type) : null;
                // An error status or an answer without activities is a failure.
                if (zuiXinData == null || zuiXinData.getResponse() == null || zuiXinData.getResponse().getActivities() == null) {
                    // For a 404, for example, the toast reads "java.io.IOException: Unexpected
                    // response 404".
                    onFailure(call, new IOException("Unexpected response " + response.code()));
                    return;
                }
                // Null once the user has left the screen.
                Activity activity = getActivity();
                if (activity == null) return;
                // The RecyclerView reads hdData, so the server's activities replace it on the main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing before addAll makes a repeat call replace the list rather than
                        // append duplicates.
                        hdData.clear();
                        hdData.addAll(zuiXinData.getResponse().getActivities());
                        // The adapter gets the same list object that the click handler indexes, so
                        // positions agree.
                        adapter.setDatas(hdData);
                    }
                });
            }
        });
    }

    /**
     * Sets up the banner and the activity list. It must run after initView has found banner and
     * rv_huodong, and before getData, whose callback calls adapter.setDatas.
     */
    private void initAdapter() {
        banner.setBannerAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                RequestOptions options_radio_lj = new RequestOptions()
                        .transform(new GlideRoundTransform(getActivity(), 10));
                Glide.with(getActivity()).load(imgs.get(position))
                        .apply(options_radio_lj)
                        .into((ImageView) view);
            }
        });

        //设置banner监听
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Positions 0 to 2 match the three URLs added to imgs below; any other position
                // does nothing.
                switch (position) {
                    // Math.random() is in [0, 1), so multiplying by 3 and truncating gives 0, 1 or
                    // 2. For example, 0.72 gives 2.16 and index 2. Because each extra draws again,
                    // pic, name and url may come from different rows.
                    case 0:
                        // Each extra draws its own random index.
                        startActivity(new Intent(getActivity(),IntroduceActivity.class)
                                .putExtra("pic",pic[(int) (Math.random()*pic.length)])
                                .putExtra("name",name [(int) (Math.random()*name.length)])
                                .putExtra("url",url [(int) (Math.random()*url.length)]));
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(),ItemActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(),HtmlWebActivity.class)
                       .putExtra("content","https://www.company.example/upload/banner.jpg"));
                        break;
                }
            }
        });
        // Clearing first keeps the banner at three slides if this method runs again.
        imgs.clear();
        imgs.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fwww.hhhnlc.com%2FContent%2FUploadFiles%2Fimage%2F20170401%2F20170401135153_9057.jpg&refer=http%3A%2F%2Fwww.hhhnlc.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1628141546&t=ec7eedcabf6fe008a5d4c0c7ec86a17d");
        imgs.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fsrnef.com%2FUploads%2Fimage%2F20160129%2F20160129081616_29072.jpg&refer=http%3A%2F%2Fsrnef.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1627701696&t=90cd467112407300cb21a67d7ab2d262");
        imgs.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Ffile02.up71.com%2FFile%2FCorpFrontBanner%2F2016%2F12%2F08%2Fszhengxinsolar_38184_20161208135452.jpg&refer=http%3A%2F%2Ffile02.up71.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1627701696&t=e6396e031ac126ed29c778d72f96ecdf");

        // The banner takes its slide count from this list, so it is set only after the three URLs
        // are added.
        banner.setData(imgs, null);

        //精彩活动
        rv_huodong.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // The adapter reports the tapped position, which indexes hdData directly to fill the
        // detail screen's extras.
        adapter = new FengGeAdapter(getActivity(), new FengGeAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {

                startActivity(new Intent(getActivity(), HuoDongInfoActivity.class)
                        .putExtra("name", hdData.get(position).getSubject())
                        .putExtra("pic", hdData.get(position).getPosterUrl())
                        .putExtra("address", hdData.get(position).getLocation())
                        .putExtra("date", hdData.get(position).getSignupEndTime())
                        .putExtra("context", hdData.get(position).getDescription()));
            }
        });
        rv_huodong.setAdapter(adapter);

    }

    /**
     * Resets both tabs to gray text and a transparent bar. Callers run it before highlighting one
     * tab, so that only one tab stays blue.
     */
    private void initTextSizeColor() {
        tv_shenqi1.setTextColor(getResources().getColor(R.color.gray));
        tv_shenqi2.setTextColor(getResources().getColor(R.color.gray));
        v_shenqi1.setBackground(getResources().getDrawable(R.color.transparent));
        v_shenqi2.setBackground(getResources().getDrawable(R.color.transparent));
    }

    /**
     * Shows the loading indicator, then after 1500 ms shows a toast and hides the indicator. The
     * Handler binds to the calling thread's looper, which is the main thread when this is reached
     * from onClick.
     */
    private void showSleepLoading(){
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showToast("暂无申请记录");
                dismissLoading();
            }
        },  1500);
    }
    @Override
    public View initView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home2, null);
        // Each of these views sends its taps to onClick below, which tells them apart by id.
        view.findViewById(R.id.ll_1).setOnClickListener(this);
        view.findViewById(R.id.ll_2).setOnClickListener(this);
        view.findViewById(R.id.ll_3).setOnClickListener(this);
        view.findViewById(R.id.ll_4).setOnClickListener(this);
        view.findViewById(R.id.ll_5).setOnClickListener(this);
        view.findViewById(R.id.ll_6).setOnClickListener(this);
        view.findViewById(R.id.ll_7).setOnClickListener(this);
        view.findViewById(R.id.ll_8).setOnClickListener(this);
        view.findViewById(R.id.ll_1_home).setOnClickListener(this);
        view.findViewById(R.id.ll_2_home).setOnClickListener(this);
        view.findViewById(R.id.iv_item).setOnClickListener(this);
        view.findViewById(R.id.ll_item).setOnClickListener(this);
        tv_shenqi1 = (TextView) view.findViewById(R.id.tv_shenqi1);
        tv_shenqi2 = (TextView) view.findViewById(R.id.tv_shenqi2);
        v_shenqi1 = view.findViewById(R.id.v_shenqi1);
        v_shenqi2 = view.findViewById(R.id.v_shenqi2);
        banner = (XBanner) view.findViewById(R.id.banner);
        tv_marquee = (ScrollTextView) view.findViewById(R.id.tv_marquee);
        rv_huodong = (RecyclerView) view.findViewById(R.id.rv_huodong);
        iv_pic_1 = (ImageView) view.findViewById(R.id.iv_pic_1);
        iv_pic_2 = (ImageView) view.findViewById(R.id.iv_pic_2);
        iv_pic_3 = (ImageView) view.findViewById(R.id.iv_pic_3);
        iv_pic_4 = (ImageView) view.findViewById(R.id.iv_pic_4);
        iv_pic_5 = (ImageView) view.findViewById(R.id.iv_pic_5);
        iv_pic_6 = (ImageView) view.findViewById(R.id.iv_pic_6);
        iv_pic_7 = (ImageView) view.findViewById(R.id.iv_pic_7);
        iv_pic_8 = (ImageView) view.findViewById(R.id.iv_pic_8);
        // The marquee receives this local list, not the field of the same name.
        ArrayList< String> textData = new ArrayList<>();
        textData.add("保护环境，从小事做起");
        textData.add("新能源发电就选择示例公司");
        tv_marquee.setList(textData);
        // setList runs before startScroll, so the marquee has both lines before it starts moving.
        tv_marquee.startScroll();

        // Glide.with(this) ties each of these loads to this fragment's lifecycle.
        Glide.with(this)
                .load("https://content-1-cdn.zuolin.com/image/aW1hZ2UvTVRwak1tTTVZVGRrTlRjMk5ERTFNalU1TXpaa05XSTNNMlV4T1RSaE1UWmxaQQ?pxh=88&pxw=88&acl=1&sign=0hBBzo2Xpf")
                .into(iv_pic_1);
        Glide.with(this)
                .load("https://content-1-cdn.zuolin.com/image/aW1hZ2UvTVRwbVpUSXpaR0V4WXpNNU1XWTRPREV4WTJJeVlqZzVabUZsTmpKbU5qRXpNZw?pxh=88&pxw=88&acl=1&sign=Sp0vlTSroB")
                .into(iv_pic_2);
        Glide.with(this)
                .load("https://content-1-cdn.zuolin.com/image/aW1hZ2UvTVRwbE4yUmhaRFZtWkRBM05qY3dPREkwT1RZNU4ySmxOVEpoWkRSbE0yTmpaQQ?pxh=88&pxw=88&acl=1&sign=TvSI0_k9cd")
                .into(iv_pic_3);
        Glide.with(this)
                .load("https://content-1-cdn.zuolin.com/image/aW1hZ2UvTVRvMVltSXlNR0kzWlRoak1Ea3hOVEV3TW1VMk5HTmhOR0pqT0dKbU5EVm1OUQ?pxh=88&pxw=88&acl=1&sign=SbMqERJZDN")
                .into(iv_pic_4);
        Glide.with(this)
                .load("https://content-1-cdn.zuolin.com/image/aW1hZ2UvTVRwbFkyVmtaREEyTmpJeVpUbGxaR1JpTjJNMVl6SXlZV1l4TXpoaVptVXhOZw?pxh=88&pxw=88&acl=1&sign=sV9Aj6__ai")
                .into(iv_pic_5);
        Glide.with(this)
                .load("https://content-1-cdn.zuolin.com/image/aW1hZ2UvTVRvd01Ea3lNakprWmpZd01UVm1aREU0TWpFNFpHTTBOemsyWWpKbVpEZGpZUQ?pxh=88&pxw=88&acl=1&sign=BpFudZn_uX")
                .into(iv_pic_6);
        Glide.with(this)
                .load("https://content-1-cdn.zuolin.com/image/aW1hZ2UvTVRvMk16ZGhZbVk1TlRZM01ETmtPVEJsWVRBeE5EaGtOVEUxTTJNNE1HTm1Zdw?pxh=88&pxw=88&acl=1&sign=LVOnBrC1YZ")
                .into(iv_pic_7);
        Glide.with(this)
                .load("https://content-1-cdn.zuolin.com/image/aW1hZ2UvTVRvMk1EUXlObVJpTVRWaU1UVmpZVGt4TnpFMk9URTFOMlptTlRCa09XSTRaQQ?pxh=88&pxw=88&acl=1&sign=yk7cGzmq1n")
                .into(iv_pic_8);
        // initAdapter must come before getData, because the response callback calls setDatas on
        // the adapter created there.
        initAdapter();
        getData();
        return view;
    }

    @Override
    public void reShow() {

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Cases that end in return finish their own work. Cases that end in break have set intent,
        // which is started after the switch. default returns, so intent is always assigned before
        // startActivity runs.
        switch (v.getId()) {
            // The order matters here: initTextSizeColor first resets both tabs, then this tab
            // alone turns blue.
            case R.id.ll_1_home:
                showSleepLoading();
                initTextSizeColor();
                tv_shenqi1.setTextColor(getResources().getColor(R.color.blue));
                v_shenqi1.setBackground(getResources().getDrawable(R.color.blue));
                return;
            case R.id.ll_2_home:
                showSleepLoading();
                initTextSizeColor();
                tv_shenqi2.setTextColor(getResources().getColor(R.color.blue));
                v_shenqi2.setBackground(getResources().getDrawable(R.color.blue));
                return;
            // Opens a two-button dialog. Only the positive button starts DetailsActivity; the
            // negative button is given a null listener.
            case R.id.iv_item:
                new MyCancelDialog(getActivity()).builder()
                        .setTitle("仅限认证用户使用")
                        .setMsg("此功能仅限园区内认证用户使用")
                        .setNegativeButton(getString(R.string.cancel), R.color.black, null)
                        .setPositiveButton("去认证", R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getActivity(), DetailsActivity.class)
                                        .putExtra("title", "认证信息")
                                        .putExtra("url", "https://core.zuolin.com/user-identification/build/index.html#/myAddress?namespaceId=999920&id=1301521&signature=YOUR_SIGNATURE&appKey=YOUR_APP_KEY&timeStamp=1622180946690&randomNum=71"));
                            }
                        }).show();
                return;
            case R.id.ll_item:
                startActivity(new Intent(getActivity(), ItemActivity.class));
                return;
            // Each grid entry from ll_1 to ll_8 opens DetailsActivity with a title and a page URL
            // as extras.
            case R.id.ll_1:
                intent = new Intent(getActivity(), DetailsActivity.class)
                        .putExtra("title", "品牌商业")
                        .putExtra("url", "https://core.zuolin.com/nar/serviceAlliance/build/index.html?positionId=1207064&positionType=4&displayType=service&parentId=218943&enableComment=0&ns=999920&displayName=%E5%93%81%E7%89%8C%E5%95%86%E4%B8%9A&communityId=240111044332063716&appId=YOUR_APP_ID&moduleId=40500#/home/service");
                break;
            case R.id.ll_2:
                intent = new Intent(getActivity(), DetailsActivity.class)
                        .putExtra("title", "AI客服")
                        .putExtra("url", "https://yiconnect.wezhuiyi.com/chat?communityId=240111044332063716&positionId=1207040&positionType=4&t=YOUR_TOKEN");
                break;
            case R.id.ll_3:
                intent = new Intent(getActivity(), DetailsActivity.class)
                        .putExtra("title", "产业孵化")
                        .putExtra("url", "https://core.zuolin.com/service-alliance-web/build/index.html?shareType=App#/home/service?ns=999920&appId=YOUR_APP_ID&parentId=218626&communityId=240111044332063716&displayType=list&displayName=%25E5%2588%259B%25E4%25B8%259A%25E5%25AD%25B5%25E5%258C%2596");
                break;
            case R.id.ll_4:
                intent = new Intent(getActivity(), DetailsActivity.class)
                        .putExtra("title", "金融服务")
                        .putExtra("url", "https://core.zuolin.com/nar/serviceAlliance/build/index.html?positionId=1211844&positionType=4&displayType=service&parentId=218937&enableComment=0&ns=999920&displayName=%E9%87%91%E8%9E%8D%E6%9C%8D%E5%8A%A1&communityId=240111044332063716&appId=YOUR_APP_ID&moduleId=40500#/home/service");
                break;
            case R.id.ll_5:
                intent = new Intent(getActivity(), DetailsActivity.class)
                        .putExtra("title", "市场推广")
                        .putExtra("url", "https://core.zuolin.com/service-alliance-web/build/index.html?shareType=App#/home/service?ns=999920&appId=YOUR_APP_ID&parentId=218938&communityId=240111044332063716&displayType=list&displayName=%25E5%25B8%2582%25E5%259C%25BA%25E6%258E%25A8%25E5%25B9%25BF");
                break;
            case R.id.ll_6:
                intent = new Intent(getActivity(), DetailsActivity.class)
                        .putExtra("title", "服务外包")
                        .putExtra("url", "https://core.zuolin.com/service-alliance-web/build/index.html?shareType=App#/home/service?ns=999920&appId=YOUR_APP_ID&parentId=218939&communityId=240111044332063716&displayType=list&displayName=%25E6%259C%258D%25E5%258A%25A1%25E5%25A4%2596%25E5%258C%2585");
                break;
            case R.id.ll_7:
                intent = new Intent(getActivity(), DetailsActivity.class)
                        .putExtra("title", "知识产权")
                        .putExtra("url", "https://core.zuolin.com/service-alliance-web/build/index.html?shareType=App#/home/service?ns=999920&appId=YOUR_APP_ID&parentId=218940&communityId=240111044332063716&displayType=list&displayName=%25E7%259F%25A5%25E8%25AF%2586%25E4%25BA%25A7%25E6%259D%2583");
                break;
            case R.id.ll_8:
                intent = new Intent(getActivity(), DetailsActivity.class)
                        .putExtra("title", "行政大厅")
                        .putExtra("url", "https://core.zuolin.com/service-alliance-web/build/index.html?shareType=App#/home/service?ns=999920&appId=YOUR_APP_ID&parentId=218942&communityId=240111044332063716&displayType=list&displayName=%25E8%25A1%258C%25E6%2594%25BF%25E5%25A4%25A7%25E5%258E%2585");
                break;
            default:
                return;
        }
        startActivity(intent);
    }


    /**
     * Autoplay is stopped here and started again in onResume, pairing it with the part of the
     * lifecycle when the fragment is in view.
     */
    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // banner was assigned in initView, which runs before the fragment first resumes.
        banner.startAutoPlay();
    }
}
