/*
 * Shows a server-fetched list of gift packs and lets the user claim a code for one. onCreateView
 * registers with EventBus and reuses one inflated view. initView then picks the row layout from
 * XxBaseInfo.gXinxinLogo, binds the adapter and calls initData to load the list. A row's button
 * calls getGiftCode. On success it posts the claimed GiftDatas on EventBus, and onEventMainThread,
 * which takes that type, reloads the list without a progress dialog so the row's button reflects
 * the claim. mContext comes from onAttach, which runs before onCreateView, so initView can use it.
 */
package com.zennolio.gamesdk.dialog;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.adapter.CommonAdapter;
import com.zennolio.gamesdk.adapter.ViewHolder;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.GiftCodeJBean;
import com.zennolio.gamesdk.net.model.GiftDatas;
import com.zennolio.gamesdk.net.model.GiftFragmentJBean;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.ss.dialog.GetGiftCodeDialog_qudao_ss;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.statistics.util.Util;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.logreport.DataReportUtils;
import com.zennolio.mobile.eventbus.event.EventBus;

/**
 * 礼包界面
 */
public class GiftBagFragment extends Fragment {
    /**
     * Set in onAttach from the hosting Activity; initData casts it back to Activity, which holds
     * because nothing else assigns it.
     */
    private Context mContext;
    /**
     * Inflated once and kept for the fragment's lifetime, so a recreated view shows the same
     * widgets instead of a fresh layout.
     */
    private View mConvertView;
    private ListView xinxin_lv_gift_bag;
    /**
     * Rebuilt on every initView call, so each onCreateView gets a new, empty adapter until
     * initData's response fills it.
     */
    private CommonAdapter<GiftDatas> commonAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered on the first onCreateView and unregistered only in onDestroy, so claim events
        // reach this fragment for as long as it exists, even while its view is gone.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mConvertView == null) {
            mConvertView = inflater.inflate(XxUtils.addRInfo("layout", "xinxin_fragment_gift_bag"), null);
        }

        // A view can have only one parent, so the kept view is detached from its previous
        // container before being returned; otherwise adding it again would throw
        // IllegalStateException.
        ViewGroup viewGroup = (ViewGroup) mConvertView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(mConvertView);
        }
        // Runs on every onCreateView, so each view recreation rebinds the list, refetches the data
        // and sends the "410" report again.
        initView();
        return mConvertView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    private void initView() {
        xinxin_lv_gift_bag = mConvertView.findViewById(XxUtils.addRInfo("id", "xinxin_lv_gift_bag"));
        int layoutID = 0;
        // gXinxinLogo must not be null here, since a switch on a null String throws
        // NullPointerException; any value other than "1" or "3" falls to the default row layout.
        switch (XxBaseInfo.gXinxinLogo) {
            case "1":
                layoutID = XxUtils.addRInfo("layout", "xinxin_item_gift_bag_qudao");
                break;
            case "3":
                xinxin_lv_gift_bag.setDivider(ContextCompat.getDrawable(mContext, XxUtils.addRInfo("drawable", "ss_xinxin_dashed_line")));
                // setDividerHeight takes pixels, so the dashed divider is 12 px tall whatever the
                // screen density.
                xinxin_lv_gift_bag.setDividerHeight(12);
                layoutID = XxUtils.addRInfo("layout", "ss_xinxin_item_gift_bag");
                break;
            default:
                layoutID = XxUtils.addRInfo("layout", "xinxin_item_gift_bag");
                break;
        }
        commonAdapter = new CommonAdapter<GiftDatas>(mContext, layoutID) {

            @Override
            public void convert(ViewHolder holder, final GiftDatas t, int position, View convertView) {
                holder.setText(XxUtils.addRInfo("id", "xinxin_tv_gift_name"), t.getName());
                holder.setText(XxUtils.addRInfo("id", "xinxin_main_text_content"), t.getContent());
                // Layout "3" shows only the validity date, while the others show the remaining
                // count and the deadline with their own labels.
                if ("3".equals(XxBaseInfo.gXinxinLogo)) {
                    holder.setText(XxUtils.addRInfo("id", "xinxin_tv_gift_deadline"), "有效期:" + t.getE_date());

                } else {
                    holder.setText(XxUtils.addRInfo("id", "xinxin_tv_gift_surplus"), "剩余量:" + t.getNum());
                    holder.setText(XxUtils.addRInfo("id", "xinxin_tv_gift_deadline"), "截止日期:" + t.getE_date());

                }
                holder.setImageUrl(XxUtils.addRInfo("id", "xinxin_gift_gameicon"), t.getImg());
                // Precedence decides the button: already claimed beats sold out. For example, had
                // 1 with num "0" shows "已领取", and had 0 with num "0" shows "已领完", both disabled.
                // Every branch sets both text and enabled state, so the button depends only on t.
                if (t.getHad() == 1) {
                    holder.setText(XxUtils.addRInfo("id", "xinxin_btn_getgift"), "已领取");
                    holder.setEnable(XxUtils.addRInfo("id", "xinxin_btn_getgift"), false);

                } else if (t.getNum().equals("0")) {
                    holder.setText(XxUtils.addRInfo("id", "xinxin_btn_getgift"), "已领完");
                    holder.setEnable(XxUtils.addRInfo("id", "xinxin_btn_getgift"), false);
                } else {
                    holder.setText(XxUtils.addRInfo("id", "xinxin_btn_getgift"), "领取");
                    holder.setEnable(XxUtils.addRInfo("id", "xinxin_btn_getgift"), true);
                }
                // Set on every bind, replacing any earlier listener, so a click always claims the
                // gift currently shown in that row.
                holder.setOnClickListener(XxUtils.addRInfo("id", "xinxin_btn_getgift"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //领取礼包码
                        DataReportUtils.getDefault().onIntervalReport("430");
                        getGiftCode(t);
                    }
                });
            }
        };
        xinxin_lv_gift_bag.setAdapter(commonAdapter);
        xinxin_lv_gift_bag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //礼包详情
                DataReportUtils.getDefault().onIntervalReport("420");
                // Reads the item back from the adapter by position, so it is the same GiftDatas
                // the row displays.
                GiftDatas giftDatas = (GiftDatas) parent.getAdapter().getItem(position);
                switch (XxBaseInfo.gXinxinLogo) {
                    case "1":
                        new GiftContentDialog_qudao(giftDatas).show(getFragmentManager(), "xxGiftContentDialog");
                        break;
                    // Layout "3" opens no detail dialog; a row tap there only sends the "420"
                    // report.
                    case "3":

                        break;
                    default:
                        new GiftContentDialog(giftDatas).show(getFragmentManager(), "xxGiftContentDialog");
                        break;
                }
            }
        });
        // The first load shows a progress dialog; reloads after a claim pass false.
        initData(true);
        DataReportUtils.getDefault().onIntervalReport("410");
    }


    /**
     * Posts a "get_gamecode" request for this gift's hd and shows the returned code in a dialog
     * whose type depends on gXinxinLogo.
     */
    private void getGiftCode(final GiftDatas giftDatas) {
        String phpsessid = "";
        String userid = "";
        String uname = "";
        // Each credential stays an empty string when the user, token or session is missing, so the
        // request is still sent, just with blank fields.
        if (XXSDK.getInstance().getUser() != null && !TextUtils.isEmpty(XXSDK.getInstance().getUser().getToken())) {
            phpsessid = XXSDK.getInstance().getUser().getToken();
        }
        if (XxBaseInfo.gSessionObj != null && !TextUtils.isEmpty(XxBaseInfo.gSessionObj.getUid())) {
            userid = XxBaseInfo.gSessionObj.getUid();
        }
        if (XxBaseInfo.gSessionObj != null && !TextUtils.isEmpty(XxBaseInfo.gSessionObj.getUname())) {
            uname = XxBaseInfo.gSessionObj.getUname();
        }
        // getActivity() must be non-null, because it is dereferenced for the device parameters, so
        // this may only run while the fragment is attached.
        XxHttpUtils.getInstance().postDATAS_URL().
                addDo("get_gamecode").
                addParams("uname", uname).
                isShowprogressDia(true, getActivity()).
                addParams("phpsessid", phpsessid).
                addParams("hd", giftDatas.getHd()).
                addParams("device_id", Util.getDeviceParams(getActivity().getBaseContext())).
                addParams("userid", userid).
                build().
                execute(new Callback<GiftCodeJBean>(GiftCodeJBean.class) {
                    @Override
                    protected void onError(int ret, String msg) {
                        ToastUtils.toastShow(mContext, msg);
                    }

                    @Override
                    protected void onNext(GiftCodeJBean t) {
                        Log.i("giftDatas", t.getCode());
                        // Posted before the code dialog opens; it triggers onEventMainThread,
                        // which refetches the list so the claimed row updates.
                        EventBus.getDefault().post(giftDatas);
                        switch (XxBaseInfo.gXinxinLogo) {
                            case "3":
                                // Layout "3" passes the code, gift name and usage through an
                                // arguments Bundle, while the default dialog takes only the code
                                // in its constructor.
                                GetGiftCodeDialog_qudao_ss get_ss = new GetGiftCodeDialog_qudao_ss();
                                Bundle bundle = new Bundle();
                                bundle.putString("code", t.getCode());
                                bundle.putString("gift_name", giftDatas.getName());
                                bundle.putString("usage", giftDatas.getUsage());
                                get_ss.setArguments(bundle);
                                get_ss.show(getFragmentManager(), "xxGetGiftCodeDialog");

                                break;
                            default:
                                new GetGiftCodeDialog(t.getCode()).show(getFragmentManager(), "xxGetGiftCodeDialog");
                                break;
                        }
                    }
                });


    }


    /**
     * 获取礼包信息
     */
    private void initData(boolean showProgress) {
        // Loads the gift list. The parameters are the same as in getGiftCode, without "hd".
        String phpsessid = "";
        // As in getGiftCode, missing values are sent as empty strings rather than skipping the
        // request.
        String userid = "";
        String uname = "";
        if (XXSDK.getInstance().getUser() != null && !TextUtils.isEmpty(XXSDK.getInstance().getUser().getToken())) {
            phpsessid = XXSDK.getInstance().getUser().getToken();
        }
        if (XxBaseInfo.gSessionObj != null && !TextUtils.isEmpty(XxBaseInfo.gSessionObj.getUid())) {
            userid = XxBaseInfo.gSessionObj.getUid();
        }
        if (XxBaseInfo.gSessionObj != null && !TextUtils.isEmpty(XxBaseInfo.gSessionObj.getUname())) {
            uname = XxBaseInfo.gSessionObj.getUname();
        }

        XxHttpUtils.getInstance().postDATAS_URL().
                addDo("gamecode").
                addParams("uname", uname).
                isShowprogressDia(showProgress, (Activity) mContext).
                addParams("phpsessid", phpsessid).
                addParams("device_id", Util.getDeviceParams(getActivity().getBaseContext())).
                addParams("userid", userid).
                build().
                execute(new Callback<GiftFragmentJBean>(GiftFragmentJBean.class) {
                    @Override
                    protected void onError(int ret, String msg) {
                        ToastUtils.toastShow(mContext, msg);
                    }

                    @Override
                    protected void onNext(GiftFragmentJBean t) {
                        // Hands the response's data list to the adapter, replacing whatever the
                        // rows showed before.
                        commonAdapter.setDatas(t.getData());
                    }
                });


    }


    /**
     * Receives the GiftDatas posted after a successful claim and reloads the list without a
     * progress dialog.
     */
    public void onEventMainThread(GiftDatas giftDatas) {
        initData(false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so the fragment stops receiving claim
        // events only when it is destroyed.
        EventBus.getDefault().unregister(this);
    }


}
