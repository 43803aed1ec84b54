/*
 * Declares the app's HTTP API as a Retrofit interface: each method maps one server path to a Java
 * call, and Retrofit builds the implementation at runtime from the annotations. Most calls are
 * POSTs whose single @Body bean is serialized by the converter the Retrofit instance was built
 * with, and every response is parsed into the HttpResult envelope, typed by its data payload or
 * left raw where callers only read code and message. Results come back as RxJava 1 Observables, so
 * a request is sent only once a caller subscribes. Several request beans are shared across
 * endpoints, and some operations exist as v1 and v2 path variants taking the same arguments.
 */
package cn.jk136.chufang.net.retrofit;

import cn.jk136.chufang.mvp.bean.AdjustBean;
import cn.jk136.chufang.mvp.bean.AppVersionBean;
import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;
import cn.jk136.chufang.mvp.bean.ConcernedListModel;
import cn.jk136.chufang.mvp.bean.DayWeekMonthModel;
import cn.jk136.chufang.mvp.bean.DearRemarkInfo;
import cn.jk136.chufang.mvp.bean.DrugHBPBean;
import cn.jk136.chufang.mvp.bean.DrugModel;
import cn.jk136.chufang.mvp.bean.DrugTakeCompare;
import cn.jk136.chufang.mvp.bean.DrugTakeRecordGroup;
import cn.jk136.chufang.mvp.bean.HealthReportBean;
import cn.jk136.chufang.mvp.bean.HomePageTipsModel;
import cn.jk136.chufang.mvp.bean.LatestMeasuringModel;
import cn.jk136.chufang.mvp.bean.LoginModel;
import cn.jk136.chufang.mvp.bean.MsgModel;
import cn.jk136.chufang.mvp.bean.MsgWarningModel;
import cn.jk136.chufang.mvp.bean.NewsChannelTabsBean;
import cn.jk136.chufang.mvp.bean.NewsDetailModel;
import cn.jk136.chufang.mvp.bean.NewsListModel;
import cn.jk136.chufang.mvp.bean.ProfessionModel;
import cn.jk136.chufang.mvp.bean.RecordBean;
import cn.jk136.chufang.mvp.bean.RegisterModel;
import cn.jk136.chufang.mvp.bean.SessionBean;
import cn.jk136.chufang.mvp.bean.ShopListModel;
import cn.jk136.chufang.mvp.bean.ShopOrderAlipayCallbackModel;
import cn.jk136.chufang.mvp.bean.ShopOrderDealDetailModel;
import cn.jk136.chufang.mvp.bean.ShopOrderWechatCallbackModel;
import cn.jk136.chufang.mvp.bean.ShopOrdersListModel;
import cn.jk136.chufang.mvp.bean.SignDoctorModel;
import cn.jk136.chufang.mvp.bean.StepModel;
import cn.jk136.chufang.mvp.bean.UserModel;
import cn.jk136.chufang.mvp.bean.WeatherInfoModel;
import cn.jk136.chufang.mvp.bean.WristVibarateValueBean;
import cn.jk136.chufang.mvp.bean.area.bean.TownBean;
import cn.jk136.chufang.mvp.bean.area.bean.VillageBean;
import cn.jk136.chufang.mvp.bean.paramsbean.AccurateCalibrationParams;
import cn.jk136.chufang.mvp.bean.paramsbean.AddConcernedParams;
import cn.jk136.chufang.mvp.bean.paramsbean.AdjustParams;
import cn.jk136.chufang.mvp.bean.paramsbean.BindWristbandParams;
import cn.jk136.chufang.mvp.bean.paramsbean.CancelCollectOrTopParams;
import cn.jk136.chufang.mvp.bean.paramsbean.CollectNewsListParams;
import cn.jk136.chufang.mvp.bean.paramsbean.DeviceInfoParams;
import cn.jk136.chufang.mvp.bean.paramsbean.DiagnosticRecordParams;
import cn.jk136.chufang.mvp.bean.paramsbean.DrugInfo;
import cn.jk136.chufang.mvp.bean.paramsbean.DrugTakeCompareParams;
import cn.jk136.chufang.mvp.bean.paramsbean.DrugTakeRecordParams;
import cn.jk136.chufang.mvp.bean.paramsbean.FeedBackParams;
import cn.jk136.chufang.mvp.bean.paramsbean.ForGetPasswordParams;
import cn.jk136.chufang.mvp.bean.paramsbean.GetTipsParams;
import cn.jk136.chufang.mvp.bean.paramsbean.HealthReportParams;
import cn.jk136.chufang.mvp.bean.paramsbean.ImproveRemarkInfoParams;
import cn.jk136.chufang.mvp.bean.paramsbean.ImproveUserInfo;
import cn.jk136.chufang.mvp.bean.paramsbean.InfoIdParams;
import cn.jk136.chufang.mvp.bean.paramsbean.KeywordParams;
import cn.jk136.chufang.mvp.bean.paramsbean.LoginParams;
import cn.jk136.chufang.mvp.bean.paramsbean.ModifyPasswordParams;
import cn.jk136.chufang.mvp.bean.paramsbean.ModifyUserInfoParams;
import cn.jk136.chufang.mvp.bean.paramsbean.MsgIdParams;
import cn.jk136.chufang.mvp.bean.paramsbean.MsgWarningParams;
import cn.jk136.chufang.mvp.bean.paramsbean.NewsListParams;
import cn.jk136.chufang.mvp.bean.paramsbean.PhoneVerificationCodeParams;
import cn.jk136.chufang.mvp.bean.paramsbean.RegisterParams;
import cn.jk136.chufang.mvp.bean.paramsbean.SearchCollectNewsParams;
import cn.jk136.chufang.mvp.bean.paramsbean.SetRelativesThresholdParams;
import cn.jk136.chufang.mvp.bean.paramsbean.ShopDetailParams;
import cn.jk136.chufang.mvp.bean.paramsbean.ShopListParams;
import cn.jk136.chufang.mvp.bean.paramsbean.ShopOrderAlipayParams;
import cn.jk136.chufang.mvp.bean.paramsbean.ShopOrderSubmitParams;
import cn.jk136.chufang.mvp.bean.paramsbean.ShopOrdersDealApplyParams;
import cn.jk136.chufang.mvp.bean.paramsbean.ShopOrdersDealDetailParams;
import cn.jk136.chufang.mvp.bean.paramsbean.ShopOrdersDealExpressParams;
import cn.jk136.chufang.mvp.bean.paramsbean.ShopOrdersDetailParams;
import cn.jk136.chufang.mvp.bean.paramsbean.ShopOrdersListParams;
import cn.jk136.chufang.mvp.bean.paramsbean.SignDoctorParams;
import cn.jk136.chufang.mvp.bean.paramsbean.TownParams;
import cn.jk136.chufang.mvp.bean.paramsbean.UidBeginDateParams;
import cn.jk136.chufang.mvp.bean.paramsbean.UidDearIdParams;
import cn.jk136.chufang.mvp.bean.paramsbean.UidInfoIdParams;
import cn.jk136.chufang.mvp.bean.paramsbean.UidParams;
import cn.jk136.chufang.mvp.bean.paramsbean.UidTimeParams;
import cn.jk136.chufang.mvp.bean.paramsbean.UidTypeParams;
import cn.jk136.chufang.mvp.bean.paramsbean.VillageParams;
import cn.jk136.chufang.mvp.bean.paramsbean.WarningMsgParams;
import cn.jk136.chufang.mvp.bean.paramsbean.WeatherInfoParams;
import cn.jk136.chufang.mvp.bean.paramsbean.WristbandsDataModelParams;
import cn.jk136.chufang.net.model.HttpResult;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Paths without a leading slash are appended to the base URL given to the Retrofit builder;
 * instances come from Retrofit.create(), which needs an RxJava 1 call adapter registered so the
 * Observable return types can be produced, and each new subscription to a returned Observable
 * issues a fresh HTTP request.
 */
public interface ApiStores {

    // UserApi
    @POST("v2/userRegisterOrLogin")
    Observable<HttpResult<LoginModel>> login(@Body LoginParams loginParams);

    /**
     * Separate registration path from the combined register-or-login call above; its response is
     * parsed as RegisterModel rather than LoginModel.
     */
    @POST("v1/userRegister")
    Observable<HttpResult<RegisterModel>> register(@Body RegisterParams registerParams);

    /**
     * The same PhoneVerificationCodeParams bean also drives haveUser and deleteWristBindByPhone,
     * so changing its fields affects all three requests.
     */
    @POST("v1/sendVerificationCode")
    Observable<HttpResult<SessionBean>> sendVerificationCode(@Body PhoneVerificationCodeParams phoneVerificationCodeParams);

    /**
     * Raw HttpResult with no type argument: the data payload has no declared type, so callers are
     * expected to act on code and message only.
     */
    @POST("v1/haveUser")
    Observable<HttpResult> haveUser(@Body PhoneVerificationCodeParams phoneVerificationCodeParams);

    /**
     * Returns a raw envelope, so success is judged from the string code rather than from any
     * payload.
     */
    @POST("v1/users/forgetPassword")
    Observable<HttpResult> forgetPassword(@Body ForGetPasswordParams forGetPasswordParams);

    /**
     * Sends the ImproveUserInfo bean as the whole JSON body; the result carries no typed data.
     */
    @POST("v1/improveUserInfo")
    Observable<HttpResult> improveUserInfo(@Body ImproveUserInfo improveUserInfo);

    /**
     * Method name and path differ: uploadWristBind posts to users/wristBind; the binding is undone
     * through deleteWristBind or deleteWristBindByPhone further down.
     */
    @POST("v1/users/wristBind")
    Observable<HttpResult> uploadWristBind(@Body BindWristbandParams bindWristbandParams);

    /**
     * Raw envelope; only code and message are meaningful to callers.
     */
    @POST("v1/users/modifyPassword")
    Observable<HttpResult> modifyPassword(@Body ModifyPasswordParams modifyPasswordParams);

    /**
     * The v2 path is editUserInformation, not a modifyUserInfo route, so the method name cannot be
     * used to find it on the server.
     */
    @POST("v2/users/editUserInformation")
    Observable<HttpResult> modifyUserInfo(@Body ModifyUserInfoParams modifyUserInfoParams);

    /**
     * Same UidParams body and UserModel result as the v1 getUserInfo below; the two differ only in
     * the version segment of the path.
     */
    @POST("v2/users/getUserInfo")
    Observable<HttpResult<UserModel>> getUserInfo_v2(@Body UidParams  uid);

    //用药情况
    @POST("v2/users/submitDrugTakeRecord")
    Observable<HttpResult> submitDrugTakeRecord(@Body DrugTakeRecordParams drugTakeRecordParams);

    //药品信息查询接口
    @POST("v1/drug/getDrugDetail")
    Observable<HttpResult<DrugModel>> getDrugDetail(@Body DrugInfo drugInfo);

    /**
     * Unlike every other path here this one starts with a slash, so Retrofit resolves it from the
     * host root and drops any path segment the base URL carries; it shares SignDoctorParams with
     * signDoctor.
     */
    @POST("/v2/users/applySign")
    Observable<HttpResult> applySign(@Body SignDoctorParams signDoctorParams);

    /**
     * v1 counterpart of getUserInfo_v2, taking the same body and yielding the same UserModel type.
     */
    @POST("v1/users/getUserInfo")
    Observable<HttpResult<UserModel>> getUserInfo(@Body UidParams  uid);

    @POST("v1/users/uploadUserImg")
    @Multipart
    Observable<HttpResult> uploadHeadImg(
            @Query("uid") String uid,
            @Part("headimg") RequestBody headimg,
            @Part MultipartBody.Part file);

    /**
     * Posts the FeedBackParams bean; the reply is a raw envelope.
     */
    @POST("v1/users/feedback")
    Observable<HttpResult> feedback(@Body FeedBackParams feedBackParams);

    /**
     * The GetTipsParams argument is named type, and the reply is parsed as a single
     * HomePageTipsModel.
     */
    @POST("v1/common/getTips")
    Observable<HttpResult<HomePageTipsModel>> getTips(@Body GetTipsParams type);

    /**
     * POST with no parameters at all; the server decides what version information to return in
     * AppVersionBean.
     */
    @POST("v1/common/getAPIVersion")
    Observable<HttpResult<AppVersionBean>> checkAppUpdate();

    /**
     * Raw envelope; callers learn only whether the device info was accepted.
     */
    @POST("v1/users/improveDeviceInfo")
    Observable<HttpResult> improveDeviceInfo(@Body DeviceInfoParams deviceInfoParams);

    /**
     * Same request bean and WeatherInfoModel result as getWeatherInfo_v2; only the version segment
     * of the path differs.
     */
    @POST("v1/common/getWeatherInfo")
    Observable<HttpResult<WeatherInfoModel>> getWeatherInfo(@Body WeatherInfoParams weatherInfoParams);

    /**
     * v2 counterpart of getWeatherInfo with identical argument and result types.
     */
    @POST("v2/common/getWeatherInfo")
    Observable<HttpResult<WeatherInfoModel>> getWeatherInfo_v2(@Body WeatherInfoParams weatherInfoParams);

    /**
     * Returns a list of MsgModel; shares MsgIdParams and the result type with getMsgList_v2.
     */
    @POST("v1/users/getMsgList")
    Observable<HttpResult<List<MsgModel>>> getMsgList(@Body MsgIdParams msgIdParams);

    /**
     * v2 variant of getMsgList taking the same MsgIdParams body.
     */
    @POST("v2/users/getMsgList")
    Observable<HttpResult<List<MsgModel>>> getMsgList_v2(@Body MsgIdParams msgIdParams);

    /**
     * Notices are parsed into the same MsgModel type as messages but requested with a plain
     * UidParams body instead of MsgIdParams.
     */
    @POST("v2/users/getNoticeList")
    Observable<HttpResult<List<MsgModel>>> getNoticeList(@Body UidParams UidParams );

    /**
     * No request body or parameters; the reply is the list of NewsChannelTabsBean items.
     */
    @POST("v1/news/getNewsType")
    Observable<HttpResult<List<NewsChannelTabsBean>>> getNewsType();

    /**
     * getNewsList, getCollectNews and searchCollectNews all yield List<NewsListModel>, so one item
     * type serves plain, collected and searched news.
     */
    @POST("v1/news/getNewsList")
    Observable<HttpResult<List<NewsListModel>>> getNewsList(@Body NewsListParams newsListParams);

    /**
     * collectNews and toTopNews take the same UidInfoIdParams body and differ only in path.
     */
    @POST("v1/news/collectNews")
    Observable<HttpResult> collectNews(@Body UidInfoIdParams uidInfoIdParams);

    /**
     * Detail lookup keyed by InfoIdParams alone, without a uid, unlike the collect and top calls.
     */
    @POST("v1/news/getNewsDetail")
    Observable<HttpResult<NewsDetailModel>> getNewsDetail(@Body InfoIdParams infoIdParams);

    /**
     * Has its own CancelCollectOrTopParams bean rather than reusing UidInfoIdParams from
     * collectNews and toTopNews.
     */
    @POST("v1/news/cancelCollectOrTop")
    Observable<HttpResult> cancelCollectOrTop(@Body CancelCollectOrTopParams cancelCollectOrTopParams);

    /**
     * Collected-news list; same item type as getNewsList.
     */
    @POST("v1/news/getCollectNews")
    Observable<HttpResult<List<NewsListModel>>> getCollectNews(@Body CollectNewsListParams collectNewsListParams);

    /**
     * Search over collected news; result type matches getCollectNews.
     */
    @POST("v1/news/searchCollectNews")
    Observable<HttpResult<List<NewsListModel>>> searchCollectNews(@Body SearchCollectNewsParams searchCollectNewsParams);

    /**
     * Same UidInfoIdParams body as collectNews, posted to a different path.
     */
    @POST("v1/news/toTopNews")
    Observable<HttpResult> toTopNews(@Body UidInfoIdParams uidInfoIdParams);

    /**
     * Region lookup returning TownBean items for the given TownParams.
     */
    @POST("v1/region/getTown")
    Observable<HttpResult<List<TownBean>>> getTown(@Body TownParams townParams);

    /**
     * Region lookup returning VillageBean items for the given VillageParams.
     */
    @POST("v1/region/getVillage")
    Observable<HttpResult<List<VillageBean>>> getVillage(@Body VillageParams villageParams);

    /**
     * Uploads wristband readings in one body; the reply is a raw envelope.
     */
    @POST("v1/healthMonitor/receiveWristbandsData")
    Observable<HttpResult> receiveWristbandsData(@Body WristbandsDataModelParams wristbandsDataModelParams);

    /**
     * Returns a list of DrugTakeCompare entries for the given DrugTakeCompareParams.
     */
    @POST("v2/healthMonitor/getDrugCompareDataBy24h")
    Observable<HttpResult<List<DrugTakeCompare>>> getDrugCompareDataBy24h(@Body DrugTakeCompareParams drugTakeCompareParams);

    /**
     * getHealthReport, getDayWeekMonthData and getLatestData all take UidBeginDateParams but parse
     * into different result types.
     */
    @POST("v1/healthMonitor/getHealthReport")
    Observable<HttpResult<HealthReportBean>> getHealthReport(@Body UidBeginDateParams uidBeginDateParams);

    /**
     * The payload is a boxed Boolean because generic type arguments cannot be primitives.
     */
    @POST("v1/healthReport/checkData")
    Observable<HttpResult<Boolean>> checkData(@Body HealthReportParams healthReportParams);

    /**
     * The only GET here: both path values are joined with no separator and each is URL-encoded, so
     * userPhone "138" and userId "42" yield bloodPressureReportShow/13842/1; the reply is still
     * parsed as HttpResult<String>.
     */
    @GET("bloodPressureReportShow/{userPhone}{userId}/1")
    Observable<HttpResult<String>> downloadReport(
            @Path("userPhone") String userPhone,
            @Path("userId") String userId);

    /**
     * Same UidBeginDateParams body as getHealthReport, parsed into DayWeekMonthModel.
     */
    @POST("v2/healthMonitor/getDayWeekMonthData")
    Observable<HttpResult<DayWeekMonthModel>> getDayWeekMonthData(@Body UidBeginDateParams uidBeginDateParams);

    /**
     * Same body type again, returning a list of LatestMeasuringModel.
     */
    @POST("v1/healthMonitor/getLatestData")
    Observable<HttpResult<List<LatestMeasuringModel>>> getLatestData(@Body UidBeginDateParams uidBeginDateParams);

    /**
     * A single commodity is parsed into ShopListModel, the same type used for items of
     * getShopList.
     */
    @POST("v1/shop/getCommodityDetail")
    Observable<HttpResult<ShopListModel>> getShopDetail(@Body ShopDetailParams shopDetailParams);

    /**
     * The parameter is named shopDetailParams but its type is ShopListParams.
     */
    @POST("v1/shop/getCommodityList")
    Observable<HttpResult<List<ShopListModel>>> getShopList(@Body ShopListParams shopDetailParams);

    /**
     * The payload type is ShopOrdersDetailParams, the same bean getShopOrderDetail and deleteOrder
     * take, so a submitted order's result can be passed straight into those calls.
     */
    @POST("v1/shop/submitOrder")
    Observable<HttpResult<ShopOrdersDetailParams>> submitOrder(@Body ShopOrderSubmitParams shopOrderSubmitParams);

    /**
     * Order history as ShopOrdersListModel items; getShopOrderDetail returns one item of the same
     * type.
     */
    @POST("v1/shop/getHistoryOrder")
    Observable<HttpResult<List<ShopOrdersListModel>>> getShopOrderList(@Body ShopOrdersListParams shopOrdersListParams);

    /**
     * Takes the ShopOrdersDetailParams bean that submitOrder returns.
     */
    @POST("v1/shop/getOrderDetail")
    Observable<HttpResult<ShopOrdersListModel>> getShopOrderDetail(@Body ShopOrdersDetailParams shopOrdersDetailParams);

    /**
     * Shares ShopOrdersDetailParams with getShopOrderDetail; the reply is a raw envelope.
     */
    @POST("v1/shop/deleteOrder")
    Observable<HttpResult> deleteOrder(@Body ShopOrdersDetailParams shopOrdersDetailParams);

    /**
     * returnApply, returnExpress and getReturnDetail each use their own params bean.
     */
    @POST("v1/shop/returnApply")
    Observable<HttpResult> returnApply(@Body ShopOrdersDealApplyParams shopOrdersDealApplyParams);

    /**
     * Raw envelope; only code and message are returned.
     */
    @POST("v1/shop/returnExpress")
    Observable<HttpResult> returnExpress(@Body ShopOrdersDealExpressParams shopOrdersDealExpressParams);

    /**
     * Return details are parsed into ShopOrderDealDetailModel.
     */
    @POST("v1/shop/getReturnDetail")
    Observable<HttpResult<ShopOrderDealDetailModel>> getReturnDetail(@Body ShopOrdersDealDetailParams shopOrdersDealDetailParams);

    /**
     * createAlipayOrder and createWechatOrder send the same ShopOrderAlipayParams bean but parse
     * replies into different callback models.
     */
    @POST("v1/shop/createAlipayOrder")
    Observable<HttpResult<ShopOrderAlipayCallbackModel>> createAlipayOrder(@Body ShopOrderAlipayParams shopOrderAlipayParams);

    /**
     * Reuses ShopOrderAlipayParams as its body; the reply type is ShopOrderWechatCallbackModel.
     */
    @POST("v1/shop/createWechatOrder")
    Observable<HttpResult<ShopOrderWechatCallbackModel>> createWechatOrder(@Body ShopOrderAlipayParams shopOrderAlipayParams);

    /**
     * Pairs with getAdjust: one posts AdjustParams, the other reads an AdjustBean back by uid.
     */
    @POST("v1/diagnose/uploadAdjust")
    Observable<HttpResult> uploadAdjust(@Body AdjustParams adjustParams);

    /**
     * Reads back an AdjustBean keyed only by UidParams.
     */
    @POST("v1/diagnose/getAdjust")
    Observable<HttpResult<AdjustBean>> getAdjust(@Body UidParams uidParams);

    /**
     * Same DiagnosticRecordParams body as getDrugTakeRecordbyUid, but returns RecordBean items.
     */
    @POST("v1/diagnose/getDiagnosticRecord")
    Observable<HttpResult<List<RecordBean>>> getDiagnosticRecord(@Body DiagnosticRecordParams diagnosticRecordParams);

    /**
     * getConcernedList and getProfessionsInfo both take UidTypeParams with different result types.
     */
    @POST("v1/follow/getConcernedList")
    Observable<HttpResult<List<ConcernedListModel>>> getConcernedList(@Body UidTypeParams uidTypeParams);

    /**
     * Unbinds by uid; deleteWristBindByPhone does the same keyed by phone params.
     */
    @POST("v1/users/deleteWristBind")
    Observable<HttpResult> deleteWristBind(@Body UidParams uidParams);

    /**
     * Reuses PhoneVerificationCodeParams as its body.
     */
    @POST("v1/users/deleteWristBindByPhone")
    Observable<HttpResult> deleteWristBindByPhone(@Body PhoneVerificationCodeParams phoneVerificationCodeParams);

    /**
     * Raw envelope; takes only a uid.
     */
    @POST("v1/users/removeSign")
    Observable<HttpResult> removeSign(@Body UidParams uid);

    /**
     * v1 warning call takes UidTimeParams, while thresholdWarning_v2 and thresholdWarningV3 take
     * WarningMsgParams.
     */
    @POST("v1/follow/thresholdWarning")
    Observable<HttpResult> thresholdWarning(@Body UidTimeParams uidTimeParams);

    /**
     * Same WarningMsgParams body as thresholdWarningV3; the paths differ by their V2 and V3
     * suffix.
     */
    @POST("v2/follow/thresholdWarningV2")
    Observable<HttpResult> thresholdWarning_v2(@Body WarningMsgParams warningMsgParams);

    /**
     * Same body type as thresholdWarning_v2.
     */
    @POST("v2/follow/thresholdWarningV3")
    Observable<HttpResult> thresholdWarningV3(@Body WarningMsgParams warningMsgParams);

    /**
     * The method name and path differ: getWarningMessage posts to getThresholdMessage.
     */
    @POST("v2/follow/getThresholdMessage")
    Observable<HttpResult<List<MsgWarningModel>>> getWarningMessage(@Body MsgWarningParams msgWarningParams);

    /**
     * Shares UidTypeParams with getConcernedList.
     */
    @POST("v1/users/getProfessionsInfo")
    Observable<HttpResult<List<ProfessionModel>>> getProfessionsInfo(@Body UidTypeParams uidTypeParams);

    /**
     * Has its own AddConcernedParams bean; the reply is a raw envelope.
     */
    @POST("v1/follow/addConcerned")
    Observable<HttpResult> addConcerned(@Body AddConcernedParams addConcernedParams);

    /**
     * setHomePageRelatives, getRelativesthreshold, getRemarkInfo, cancleConcerned and
     * cancelRelativesHomepage all post the same UidDearIdParams body.
     */
    @POST("v1/follow/setHomePageRelatives")
    Observable<HttpResult> setHomePageRelatives(@Body UidDearIdParams uidDearIdParams);

    /**
     * Returns a SignDoctorModel for the given uid.
     */
    @POST("v1/sign/getSignDoctorInfo")
    Observable<HttpResult<SignDoctorModel>> getSignDoctorInfo(@Body UidParams uidParams);

    /**
     * Raw envelope; only code and message are returned.
     */
    @POST("v2/users/accurateCalibration")
    Observable<HttpResult> accurateCalibration(@Body AccurateCalibrationParams accurateCalibrationParams);

    /**
     * Same DiagnosticRecordParams body as getDiagnosticRecord, returning DrugTakeRecordGroup
     * items.
     */
    @POST("v2/users/getDrugTakeRecordbyUid")
    Observable<HttpResult<List<DrugTakeRecordGroup>>> getDrugTakeRecordbyUid(@Body DiagnosticRecordParams diagnosticRecordParams);

    /**
     * POST with no body: Retrofit adds one dataJson query parameter per list element, each turned
     * into a string by the converters' string conversion or toString(), so two items yield
     * dataJson=a&dataJson=b and an empty list adds none.
     */
    @POST("v1/step/updateStep")
    Observable<HttpResult> updateStep(@Query("dataJson") List<StepModel> dataJson);

    /**
     * All three values go into the query string, and Retrofit omits any that are null.
     */
    @POST("v1/step/queryStep")
    Observable<HttpResult<List<StepModel>>> queryStep(@Query("uid") String uid,
                                                      @Query("startDate") String startDate,
                                                      @Query("endDate") String endDate);

    /**
     * Shares SignDoctorParams with applySign but resolves relative to the base URL path.
     */
    @POST("v1/users/signDoctor")
    Observable<HttpResult> signDoctor(@Body SignDoctorParams signDoctorParams);

    /**
     * Has its own SetRelativesThresholdParams bean; getRelativesthreshold reads back a
     * BloodWarningValueBean.
     */
    @POST("v1/follow/setRelativesThreshold")
    Observable<HttpResult> setRelativesThreshold(@Body SetRelativesThresholdParams setRelativesThresholdParams);

    /**
     * Reads the threshold back using the same UidDearIdParams as other relative-related calls.
     */
    @POST("v1/follow/getRelativesthreshold")
    Observable<HttpResult<BloodWarningValueBean>> getRelativesthreshold(@Body UidDearIdParams uidDearIdParams);

    /**
     * Read side of improveRemarkInfo, keyed by UidDearIdParams.
     */
    @POST("v1/follow/getRemarkInfo")
    Observable<HttpResult<DearRemarkInfo>> getRemarkInfo(@Body UidDearIdParams uidDearIdParams);

    /**
     * Method name and path keep the cancle spelling.
     */
    @POST("v1/follow/cancleConcerned")
    Observable<HttpResult> cancleConcerned(@Body UidDearIdParams uidDearIdParams);

    /**
     * Uses ImproveRemarkInfoParams rather than UidDearIdParams.
     */
    @POST("v1/follow/improveRemarkInfo")
    Observable<HttpResult> improveRemarkInfo(@Body ImproveRemarkInfoParams improveRemarkInfoParams);

    /**
     * Same UidDearIdParams body as setHomePageRelatives.
     */
    @POST("v1/follow/cancelRelativesHomepage")
    Observable<HttpResult> cancelRelativesHomepage(@Body UidDearIdParams uidDearIdParams);

    /**
     * Returns a list of DrugHBPBean for the KeywordParams body.
     */
    @POST("v2/users/getDrugHbp")
    Observable<HttpResult<List<DrugHBPBean>>> getDrugHbp(@Body KeywordParams keywordParams);

    /**
     * Method name and path differ: getWristVibarateValue posts to queryModelValue.
     */
    @POST("v2/users/queryModelValue")
    Observable<HttpResult<WristVibarateValueBean>> getWristVibarateValue(@Body UidParams uidParams);


}
