/*
 * Holds every server endpoint the app calls as a string constant. Each one is built once, at class
 * initialisation, by appending a path to BASE_URL. BASE_URL is read from a system property, so
 * none of these fields is a compile-time constant, and callers read them from this class at run
 * time. A property set after the class has loaded changes nothing. Paths start with "/", so a base
 * value ending in "/" yields a double slash. A few fields share one string, so changing one path
 * can affect two names.
 */
package cn.zaldarix.app;

/**
 * 服务器接口地址. Every URL is BASE_URL (system property "api.base") plus a path; some names don't
 * say what the call does, so the path does.
 */
public class ApiUrls {
    // 服务器根地址; also the prefix of web pages and notify URLs built by callers
    public static final String BASE_URL = System.getProperty("api.base", "http://127.0.0.1:8080");
    // 会话 (Set-Cookie), UnionPay mode ("01" test environment), unused key
    public static final String sessionUrl = BASE_URL + "/session";
    /**
     * Unlike its neighbours this value is not prefixed with BASE_URL, so pointing the app at
     * another server leaves it unchanged.
     */
    public static final String PAY_BASE_URL = "01";
    public static final String SECRET_KEY = "";

    // 启动: server time, version check
    public static final String SYSTEM_TIME = BASE_URL + "/system/time";
    public static final String CHECK_VERSION = BASE_URL + "/app/version/check";

    // 首页: running order id, user info, campaigns, enterprise apply status
    public static final String CONFIG = BASE_URL + "/home/current-order";
    public static final String USER_INFO = BASE_URL + "/user/info";
    public static final String CAMPAIGNS = BASE_URL + "/campaign/list";
    /**
     * Same /enterprise/apply prefix as the 公务车申请 group below, which reads the application itself
     * rather than its status.
     */
    public static final String ENTERPRISE_ORDER = BASE_URL + "/enterprise/apply/status";

    // 登录 / 注册 / 密码 / 退出
    public static final String LOGIN = BASE_URL + "/user/login";
    /**
     * The two code paths below differ only in their last segment: /sms/code/send here,
     * /sms/code/register for sendCodeUrl.
     */
    public static final String LOGIN_WITH_VALID_CODE = BASE_URL + "/user/login/sms";
    public static final String SEND_VALID_CODE = BASE_URL + "/sms/code/send";
    public static final String sendCodeUrl = BASE_URL + "/sms/code/register";
    public static final String registerUrl = BASE_URL + "/user/register";
    public static final String RESET_PASSWORD = BASE_URL + "/user/password/reset";
    /**
     * RESET_PASSWORD resets a forgotten password, while this path changes it.
     */
    public static final String resetPwdUrl = BASE_URL + "/user/password/change";
    /**
     * There are two distinct logout paths: this one under /user/password and LOGOUT under /user.
     */
    public static final String logoutUrl = BASE_URL + "/user/password/logout";
    public static final String LOGOUT = BASE_URL + "/user/logout";

    // 个人资料, 证件, 用车资格 (user detail read by profile, booking and cashier)
    public static final String USER_DETAIL = BASE_URL + "/user/detail";
    /**
     * Booking and the cashier each have their own check under /user/detail; USER_INFO above is the
     * separate /user/info path.
     */
    public static final String USER_DETAIL_URL = BASE_URL + "/user/detail/booking-check";
    public static final String USER_INFO_URL = BASE_URL + "/user/detail/pay-check";
    public static final String UPLOAD_PIC = BASE_URL + "/user/avatar/upload";
    public static final String UPLOAD_AUTH_PICS = BASE_URL + "/user/documents/upload";

    // 城市 (the list URLs are also their cache keys)
    public static final String HOT_CITIES = BASE_URL + "/city/hot";
    public static final String CITY_LIST = BASE_URL + "/city/list";
    /**
     * The cache key is the very same string as CITY_LIST, so changing the base URL or this path
     * also changes the key the city list is cached under.
     */
    public static final String CITIES_CACHE_KEY = CITY_LIST;
    public static final String CITY_BY_LOCATION = BASE_URL + "/city/by-location";
    public static final String DISTRICT_LIST = BASE_URL + "/city/districts";
    /**
     * Alias of DISTRICT_LIST; both names send the same request.
     */
    public static final String DISTRICTS_URL = DISTRICT_LIST;

    // 分时地图与车辆列表
    public static final String CAR_MAP = BASE_URL + "/map/cars";
    public static final String STORE_MAP = BASE_URL + "/map/stores";
    /**
     * Time-share and reservation lists are separate paths; a screen swapping them gets the other
     * kind of car.
     */
    public static final String RENTAL_CAR_LIST = BASE_URL + "/car/list/timeshare";
    public static final String BOOK_CAR_LIST = BASE_URL + "/car/list/reserve";
    public static final String MEAL_LIST = BASE_URL + "/package/list";
    public static final String CITY_STATIONS = BASE_URL + "/station/list";
    public static final String STATION_CARS = BASE_URL + "/station/cars";

    // 预付费下单 (DivideCarDetailActivity2)
    public static final String CAR_DETAIL_URL = BASE_URL + "/booking/car/detail";
    public static final String PRICE_DETAIL_URL = BASE_URL + "/booking/price";
    /**
     * Each flow has its own server-time path: SYSTEM_TIME, this one, SERVER_TIME, HOME,
     * CHECK_TIME_URL and CURRENT_TIME are all different.
     */
    public static final String SERVER_TIME_URL = BASE_URL + "/booking/time";
    public static final String RETURN_STATIONS_URL = BASE_URL + "/booking/return-stations";
    public static final String SUBMIT_ORDER_URL = BASE_URL + "/booking/submit";

    // 后付费下单 / 门店预约 / 后付费订单 (CAR_DETAIL, PRICE_DETAIL, SUBMIT_ORDER carry several payloads)
    public static final String CAR_DETAIL = BASE_URL + "/car/detail";
    public static final String PRICE_DETAIL = BASE_URL + "/price/detail";
    public static final String SERVER_TIME = BASE_URL + "/server/time";
    public static final String RETURN_STATIONS = BASE_URL + "/car/return-stations";
    public static final String SUBMIT_ORDER = BASE_URL + "/order/submit";
    /**
     * Same submit as SUBMIT_ORDER, under the /with-items sub-path.
     */
    public static final String SUBMIT_ORDER_WITH_ITEMS = BASE_URL + "/order/submit/with-items";

    // 收银台与支付后评价
    public static final String PAY_INFO_URL = BASE_URL + "/pay/channels";
    public static final String CAN_PAY_URL = BASE_URL + "/pay/check";
    public static final String BALANCE_PAY_URL = BASE_URL + "/pay/balance";
    /**
     * Order payment gets its UnionPay tn here; wallet recharge has its own tn path in USER_SUBMIT.
     */
    public static final String UNION_PAY_URL = BASE_URL + "/pay/unionpay/tn";
    /**
     * Suning pay uses two calls: one fetches the pay page, the other reads the result after it.
     */
    public static final String SN_PAY_URL = BASE_URL + "/pay/suning/page";
    public static final String SN_PAY_RESULT_URL = BASE_URL + "/pay/suning/result";
    public static final String EVALUATE_LOAD_URL = BASE_URL + "/rating/tags";
    public static final String EVALUATE_SUBMIT_URL = BASE_URL + "/rating/submit";

    // 订单列表与数量
    public static final String ORDER_STATUS_URL = BASE_URL + "/order/status-counts";
    public static final String ORDER_COUNT_URL = BASE_URL + "/order/count";
    public static final String ORDER_LIST_URL_DEFAULT = BASE_URL + "/order/list";
    /**
     * The default list and the short-rent list are separate paths.
     */
    public static final String ORDER_LIST_URL_TYPE_ONE = BASE_URL + "/order/list/short-rent";

    // 订单详情, 取消, 续租入口, 还车点
    public static final String ORDER_DETAIL = BASE_URL + "/order/detail";
    public static final String STORE_ORDER_DETAIL = BASE_URL + "/store-order/detail";
    /**
     * Reads /order/detail/usage, a different path from ORDER_DETAIL.
     */
    public static final String ORDER_DETAIL_URL = BASE_URL + "/order/detail/usage";
    public static final String CANCEL_REASONS = BASE_URL + "/order/cancel/reasons";
    /**
     * Going by the paths: CANCEL_REASONS lists reasons, SUBMIT_REMARK posts one, FEE_DETAIL posts
     * the cancel itself and ORDER_ACTION reads the cancel fee.
     */
    public static final String SUBMIT_REMARK = BASE_URL + "/order/cancel/reason";
    public static final String FEE_DETAIL = BASE_URL + "/order/cancel";
    public static final String ORDER_ACTION = BASE_URL + "/order/cancel/fee";
    /**
     * Store orders are cancelled under /store-order, apart from /order/cancel.
     */
    public static final String ORDER_OPERATION = BASE_URL + "/store-order/cancel";
    /**
     * The same string as CAR_STATUS_URL below; both cancel a renewal.
     */
    public static final String REFUND_INFO = BASE_URL + "/renewal/cancel";
    public static final String COMBO_INFO = BASE_URL + "/order/time";
    /**
     * Lists return stations; CHANGE_RETURN_STATION posts the chosen one.
     */
    public static final String CAR_LOCATION = BASE_URL + "/order/return-station/list";
    /**
     * Renewal check from the order detail, distinct from RENEWAL_CHECK_URL under /car-control.
     */
    public static final String RENEW_ORDER = BASE_URL + "/renewal/check";
    public static final String CHANGE_RETURN_STATION = BASE_URL + "/order/return-station/change";

    // 发票 (InvoiceActivity) and 后付费结算明细 (OrderDetailPayAfterActivity): orderId
    public static final String INVOICE_APPLY = BASE_URL + "/order/invoice/apply";
    public static final String INVOICE_PROGRESS = BASE_URL + "/order/invoice/progress";
    public static final String PAY_DETAIL = BASE_URL + "/order/pay-detail";

    // 后付费订单详情 (OrderApi): server time, cancel reasons, pre-cancel check
    public static final String HOME = BASE_URL + "/postpay/time";
    public static final String ORDER_STATUS = BASE_URL + "/postpay/cancel/reasons";
    public static final String ORDER_INFO = BASE_URL + "/postpay/cancel/check";

    // 车辆控制
    public static final String OPEN_DOOR_URL = BASE_URL + "/car/open";
    public static final String CLOSE_DOOR_URL = BASE_URL + "/car/close";
    public static final String WHISTLE_URL = BASE_URL + "/car/horn";
    public static final String FIND_CAR_URL = BASE_URL + "/car/find";
    public static final String RETURN_CAR_URL = BASE_URL + "/car/return";
    public static final String LOCK_CAR_URL = BASE_URL + "/car/lock";
    // its only caller (VehicleControlActivity2.requestCarStatus, CancelRenewalCallback) cancels the unpaid renewal
    public static final String CAR_STATUS_URL = BASE_URL + "/renewal/cancel";
    public static final String CHECK_TIME_URL = BASE_URL + "/car-control/time";
    /**
     * Prepaid and postpay orders are cancelled through two separate paths; CANCEL_ORDER in the
     * renewal group cancels an unpaid renewal instead.
     */
    public static final String CANCEL_ORDER_URL = BASE_URL + "/order/prepaid/cancel";
    public static final String CANCEL_ORDER_REQUEST_URL = BASE_URL + "/order/postpay/cancel";
    public static final String REASON_LIST_URL = BASE_URL + "/car-control/reasons";
    public static final String SUBMIT_COMMENT_URL = BASE_URL + "/car-control/comment";
    public static final String RENEWAL_CHECK_URL = BASE_URL + "/car-control/renewal/check";

    // 续租
    public static final String CURRENT_TIME = BASE_URL + "/renewal/time";
    public static final String RENEWAL_PRICE = BASE_URL + "/renewal/price";
    /**
     * Priced detail of a renewal, next to RENEWAL_PRICE which gives the price itself.
     */
    public static final String calDelayUrl = BASE_URL + "/renewal/price/detail";
    public static final String SUBMIT_RENEWAL = BASE_URL + "/renewal/submit";
    public static final String CANCEL_ORDER = BASE_URL + "/renewal/unpaid/cancel";

    // 违章
    public static final String PECCANCY_CENTER_URL = BASE_URL + "/violation/list";
    public static final String OTHER_PECCANCY_URL = BASE_URL + "/violation/list/other";
    /**
     * Violations are split by order kind: short-rent here, every other kind in
     * RETURN_PECCANCY_URL.
     */
    public static final String RENT_PECCANCY_URL = BASE_URL + "/violation/order/short-rent";
    public static final String RETURN_PECCANCY_URL = BASE_URL + "/violation/order/other";
    public static final String CONFIRM_VIOLATION = BASE_URL + "/violation/self-handled";

    // 钱包: 余额, 充值, 提现, 押金, 账单
    public static final String ACCOUNT_INFO = BASE_URL + "/account/info";
    /**
     * The account recharge check and the campaign recharge check are two different paths.
     */
    public static final String BALANCE_DETAIL = BASE_URL + "/account/recharge/check";
    public static final String CHECK_RECHARGE = BASE_URL + "/campaign/recharge/check";
    public static final String RECHARGE_ORDER = BASE_URL + "/recharge/alipay/params";
    /**
     * A path on the same server under /payment; like the rest, it moves when BASE_URL does.
     */
    public static final String RECHARGE_NOTIFY_URL = BASE_URL + "/payment/ali/rechargeCallback";
    /**
     * Recharge takes three calls: the amount options, the pay parameters, then the UnionPay tn.
     */
    public static final String USER_DEFAULT = BASE_URL + "/recharge/options";
    public static final String USER_FETCH = BASE_URL + "/recharge/pay/params";
    public static final String USER_SUBMIT = BASE_URL + "/recharge/unionpay/tn";
    public static final String WITHDRAW_STATUS_URL = BASE_URL + "/withdraw/check";
    public static final String WITHDRAW_URL = BASE_URL + "/withdraw/apply";
    public static final String BAIL_INFO = BASE_URL + "/deposit/info";
    /**
     * Deposit refund goes through its own path, apart from withdrawal and the bill lists.
     */
    public static final String BAIL_REFUND = BASE_URL + "/deposit/refund";
    public static final String TRANSACTION_LIST_URL = BASE_URL + "/bill/transactions";
    /**
     * Lists refunds from /bill/refunds; REFUND_DETAIL opens one of them.
     */
    public static final String WITHDRAW_LIST_URL = BASE_URL + "/bill/refunds";
    public static final String REFUND_DETAIL = BASE_URL + "/bill/refund/detail";
    public static final String TRADE_DETAIL = BASE_URL + "/bill/trade/detail";

    // 优惠券, 分享, 意见反馈
    public static final String COUPON_LIST = BASE_URL + "/coupon/list";
    public static final String COUPON_EXCHANGE = BASE_URL + "/coupon/exchange";
    public static final String SHARE_CAMPAIGN = BASE_URL + "/campaign/share";
    public static final String FEEDBACK = BASE_URL + "/feedback";

    // 公务车申请
    public static final String ENTERPRISE_APPLY_INFO = BASE_URL + "/enterprise/apply/info";
    /**
     * Pick-up stations for an enterprise application.
     */
    public static final String TAKE_CAR_POSITIONS = BASE_URL + "/enterprise/stations";
    public static final String CARD_LIST = BASE_URL + "/enterprise/cards";
    public static final String APPLY_HISTORY_LIST = BASE_URL + "/enterprise/apply/history";
    public static final String APPLY_HISTORY_DETAIL = BASE_URL + "/enterprise/apply/detail";
}
