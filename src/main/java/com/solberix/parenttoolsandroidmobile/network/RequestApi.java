/*
 * Wraps each server endpoint in a static method that follows one path: the caller's map goes into
 * RequestParams, its model becomes JSON, HttpHelper posts that to a fixed URL, a Result is built
 * from the response text, and its data is parsed with the endpoint's TypeToken. Each method
 * returns an Object array whose slot 0 holds the parsed data and slot 1 Result's mErrorInfo;
 * getWorkList and getWorkDetail add serverTime in slot 2. Any exception along the way is printed
 * and the method returns null, so callers must test for null before reading slots. No state is
 * shared between calls.
 */
package com.solberix.parenttoolsandroidmobile.network;

import com.solberix.parenttoolsandroidmobile.model.ChangePwdResultModel;
import com.solberix.parenttoolsandroidmobile.model.CheckEmailResultModel;
import com.solberix.parenttoolsandroidmobile.model.CheckVersionResultModel;
import com.solberix.parenttoolsandroidmobile.model.CreatePraiseResultModel;
import com.solberix.parenttoolsandroidmobile.model.DemomWorkResultModel;
import com.solberix.parenttoolsandroidmobile.model.EmailResultModel;
import com.solberix.parenttoolsandroidmobile.model.FindPwdResultModel;
import com.solberix.parenttoolsandroidmobile.model.LoginResultModel;
import com.solberix.parenttoolsandroidmobile.model.Result;
import com.solberix.parenttoolsandroidmobile.model.RosterResultModel;
import com.solberix.parenttoolsandroidmobile.model.SubmitWorkResultModel;
import com.solberix.parenttoolsandroidmobile.model.UploadFilesResultModel;
import com.solberix.parenttoolsandroidmobile.model.UserInfoResultModel;
import com.solberix.parenttoolsandroidmobile.model.WorkDetailsResultModel;
import com.solberix.parenttoolsandroidmobile.model.WorkListResultModel;
import com.solberix.parenttoolsandroidmobile.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 接口请求，失败时返回null
 */
public final class RequestApi {

    /**
     * 登录
     */
    public static Object[] login(HashMap<String, Object> params) {
        // getModelJson reads only the "MODEL_KEY" entry of the map, so the login model must be
        // stored under that key; other entries are never sent.
        RequestParams requestParams = new RequestParams(params);
        // Stays null unless every step in the try block finishes, which is how a failure reaches
        // the caller.
        Object[] result = null;
        try {
            // The URL is fixed per method; the body is the JSON text from RequestParams, or null
            // when that conversion failed.
            String responce = HttpHelper.postForm("https://interface.service.example/APIv1/login.do", requestParams.getModelJson());
            // Result is built from the raw response text and exposes mErrorInfo and, for some
            // endpoints, serverTime, which the methods here copy out.
            Result<LoginResultModel> r = new Result<LoginResultModel>(responce);
            // The TypeToken subclass is instantiated only to obtain its captured Type for
            // parseData.
            LoginResultModel data = r.parseData(new LoginTypeToken().getType());
            // Data and error info are copied as Result holds them, with no success check here;
            // callers judge the outcome from the two slots.
            result = new Object[]{data, r.mErrorInfo};
        } catch (Exception e) {
            // The printed stack trace is the only record of the failure; the caller sees just
            // null.
            e.printStackTrace();
        }
        // Null on failure, otherwise a two-element array of LoginResultModel and error info.
        return result;
    }

    /**
     * 修改密码
     */
    public static Object[] rePassword(HashMap<String, Object> params) {
        RequestParams requestParams = new RequestParams(params);
        Object[] result = null;
        try {
            String responce = HttpHelper.postForm("https://interface.service.example/APIv1/rePassword.do", requestParams.getModelJson());
            Result<ChangePwdResultModel> r = new Result<ChangePwdResultModel>(responce);
            // Same path as login, parsed into ChangePwdResultModel through ChangePwdTypeToken.
            ChangePwdResultModel data = r.parseData(new ChangePwdTypeToken().getType());
            // Slot 0 is ChangePwdResultModel and slot 1 the error info; callers cast both from
            // Object.
            result = new Object[]{data, r.mErrorInfo};
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 用户信息
     */
    public static Object[] getMemberInfo(HashMap<String, Object> params) {
        RequestParams requestParams = new RequestParams(params);
        Object[] result = null;
        try {
            String responce = HttpHelper.postForm("http://interface.service.example/APIv1/getMemberInfo.do",
                    requestParams.getModelJson());
            Result<UserInfoResultModel> r = new Result<UserInfoResultModel>(responce);
            // UserInfoTypeToken selects UserInfoResultModel as the parse target for the member
            // info response.
            UserInfoResultModel data = r.parseData(new UserInfoTypeToken().getType());
            result = new Object[]{data, r.mErrorInfo};
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 修改/绑定邮箱
     */
    public static Object[] setEmail(HashMap<String, Object> params) {
        RequestParams requestParams = new RequestParams(params);
        Object[] result = null;
        try {
            String responce = HttpHelper.postForm("http://interface.service.example/APIv1/setEmail.do", requestParams.getModelJson());
            Result<EmailResultModel> r = new Result<EmailResultModel>(responce);
            EmailResultModel data = r.parseData(new EmailTypeToken().getType());
            // Slot 0 is EmailResultModel and slot 1 the error info.
            result = new Object[]{data, r.mErrorInfo};
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取作业列表接口
     */
    public static Object[] getWorkList(HashMap<String, Object> params) {
        RequestParams requestParams = new RequestParams(params);
        Object[] result = null;
        try {
            String responce = HttpHelper.postForm("http://interface.service.example/APIv1/getWorkList.do",
                    requestParams.getModelJson());
            Result<ArrayList<WorkListResultModel>> r = new Result<ArrayList<WorkListResultModel>>(responce);
            // This first parse, through WorkListLogTypeToken, feeds only the log line below;
            // parseData runs again on the same Result for the value that is returned.
            ArrayList<WorkListResultModel> list = r.parseData(new WorkListLogTypeToken().getType());
            // Passed to Logger.logError on every successful call, as the list's string form joined
            // to "list = ".
            Logger.logError("list", "list = " + list);
            // The second parse, through WorkListTypeToken, is the list placed in slot 0.
            ArrayList<WorkListResultModel> data = r.parseData(new WorkListTypeToken().getType());
            // Slot 2 carries r.serverTime, so callers of getWorkList get three elements, unlike
            // the two of most endpoints here.
            result = new Object[]{data, r.mErrorInfo, r.serverTime};
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取作业详情接口
     */
    public static Object[] getWorkDetail(HashMap<String, Object> params) {
        RequestParams requestParams = new RequestParams(params);
        Object[] result = null;
        try {
            String responce = HttpHelper.postForm("http://interface.service.example/APIv1/getWorkDetail.do",
                    requestParams.getModelJson());
            Result<WorkDetailsResultModel> r = new Result<WorkDetailsResultModel>(responce);
            // Parsed into a single WorkDetailsResultModel through WorkDetailsTypeToken.
            WorkDetailsResultModel data = r.parseData(new WorkDetailsTypeToken().getType());
            // Like getWorkList, slot 2 holds r.serverTime alongside the data and error info.
            result = new Object[]{data, r.mErrorInfo, r.serverTime};
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 上传文件到文件服务器
     */
    public static Object[] uploadFile(HashMap<String, Object> params) {
        RequestParams requestParams = new RequestParams(params);
        Object[] result = null;
        try {
            // The only method here that uses postMultipart and the file host instead of postForm
            // and the interface host; the payload is still the MODEL_KEY JSON.
            String responce = HttpHelper.postMultipart("http://file.service.example/upload.do",
                    requestParams.getModelJson());
            Result<ArrayList<UploadFilesResultModel>> r = new Result<ArrayList<UploadFilesResultModel>>(responce);
            // The data is a list of UploadFilesResultModel, so callers cast slot 0 to an
            // ArrayList.
            ArrayList<UploadFilesResultModel> data = r.parseData(new UploadFilesTypeToken().getType());
            result = new Object[]{data, r.mErrorInfo};
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 生成附件记录接口
     */
    public static Object[] createAttachment(HashMap<String, Object> params) {
        RequestParams requestParams = new RequestParams(params);
        Object[] result = null;
        try {
            String responce = HttpHelper.postForm("http://interface.service.example/APIv1/createAttachment.do",
                    requestParams.getModelJson());
            Result<String[]> r = new Result<String[]>(responce);
            // The data is a bare String array parsed through StringArrayTypeToken, with no model
            // class around it.
            String[] data = r.parseData(new StringArrayTypeToken().getType());
            // Slot 0 is that String array, slot 1 the error info.
            result = new Object[]{data, r.mErrorInfo};
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 作业点赞
     */
    public static Object[] createPraise(HashMap<String, Object> params) {
        RequestParams requestParams = new RequestParams(params);
        Object[] result = null;
        try {
            String responce = HttpHelper.postForm("http://interface.service.example/APIv1/createPraise.do", requestParams.getModelJson());
            Result<CreatePraiseResultModel> r = new Result<CreatePraiseResultModel>(responce);
            // Parsed into CreatePraiseResultModel through CreatePraiseTypeToken.
            CreatePraiseResultModel data = r.parseData(new CreatePraiseTypeToken().getType());
            result = new Object[]{data, r.mErrorInfo};
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 提交作业接口
     */
    public static Object[] submitWork(HashMap<String, Object> params) {
        RequestParams requestParams = new RequestParams(params);
        Object[] result = null;
        try {
            String responce = HttpHelper.postForm("http://interface.service.example/APIv1/submitWork.do", requestParams.getModelJson());
            Result<SubmitWorkResultModel> r = new Result<SubmitWorkResultModel>(responce);
            // Parsed into SubmitWorkResultModel through SubmitWorkTypeToken; slot 0 holds it.
            SubmitWorkResultModel data = r.parseData(new SubmitWorkTypeToken().getType());
            result = new Object[]{data, r.mErrorInfo};
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 作业名单
     */
    public static Object[] getWorkMemberList(HashMap<String, Object> params) {
        RequestParams requestParams = new RequestParams(params);
        Object[] result = null;
        try {
            String responce = HttpHelper.postForm("http://interface.service.example/APIv1/getWorkMemberList.do",
                    requestParams.getModelJson());
            Result<ArrayList<RosterResultModel>> r = new Result<ArrayList<RosterResultModel>>(responce);
            // The member list response is a list, so WorkMemberListTypeToken carries the full
            // ArrayList<RosterResultModel> type.
            ArrayList<RosterResultModel> data = r.parseData(new WorkMemberListTypeToken().getType());
            result = new Object[]{data, r.mErrorInfo};
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 样例作业列表
     */
    public static Object[] getSampleWorkList(HashMap<String, Object> params) {
        RequestParams requestParams = new RequestParams(params);
        Object[] result = null;
        try {
            String responce = HttpHelper.postForm("http://interface.service.example/APIv1/getSampleWorkList.do",
                    requestParams.getModelJson());
            Result<ArrayList<DemomWorkResultModel>> r = new Result<ArrayList<DemomWorkResultModel>>(responce);
            // Parsed as ArrayList<DemomWorkResultModel> through SampleWorkListTypeToken.
            ArrayList<DemomWorkResultModel> data = r.parseData(new SampleWorkListTypeToken().getType());
            result = new Object[]{data, r.mErrorInfo};
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 检查邮箱
     */
    public static Object[] checkEmail(HashMap<String, Object> params) {
        RequestParams requestParams = new RequestParams(params);
        Object[] result = null;
        try {
            String responce = HttpHelper.postForm("http://interface.service.example/APIv1/checkEmail.do", requestParams.getModelJson());
            Result<CheckEmailResultModel> r = new Result<CheckEmailResultModel>(responce);
            // Parsed into CheckEmailResultModel through CheckEmailTypeToken.
            CheckEmailResultModel data = r.parseData(new CheckEmailTypeToken().getType());
            result = new Object[]{data, r.mErrorInfo};
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 找回密码
     */
    public static Object[] sendRePasswordEmail(HashMap<String, Object> params) {
        RequestParams requestParams = new RequestParams(params);
        Object[] result = null;
        try {
            String responce = HttpHelper.postForm("http://interface.service.example/APIv1/sendRePasswordEmail.do",
                    requestParams.getModelJson());
            Result<FindPwdResultModel> r = new Result<FindPwdResultModel>(responce);
            // Parsed into FindPwdResultModel through FindPwdTypeToken.
            FindPwdResultModel data = r.parseData(new FindPwdTypeToken().getType());
            result = new Object[]{data, r.mErrorInfo};
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 检查版本号
     */
    public static Object[] getAppVersion(HashMap<String, Object> params) {
        RequestParams requestParams = new RequestParams(params);
        Object[] result = null;
        try {
            String responce = HttpHelper.postForm("http://interface.service.example/APIv1/getAppVersion.do",
                    requestParams.getModelJson());
            Result<CheckVersionResultModel> r = new Result<CheckVersionResultModel>(responce);
            // Parsed into CheckVersionResultModel through CheckVersionTypeToken.
            CheckVersionResultModel data = r.parseData(new CheckVersionTypeToken().getType());
            // Slot 0 is CheckVersionResultModel; as everywhere here, a failure returns null
            // instead of an array.
            result = new Object[]{data, r.mErrorInfo};
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
