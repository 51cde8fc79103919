/*
 * Keeps the logged-in user's session in static fields that mirror SharePreferenceUtil storage.
 * Loading runs once when the class initializes and again on every getUserInfos call, so readers
 * see the latest persisted values. Both saveLoginInfo overloads write preferences first and then
 * call initUserInfo to reload everything from storage. The stored LOGIN_INFO JSON is the source
 * for currentUser, and the setValue overloads patch single fields of that JSON in place. Errors
 * are caught and printed, so a failed step leaves earlier assignments in place.
 */
package com.dorrora.common.model;

import com.dorrora.common.ext.DatastoreKt;
import com.dorrora.common.utils.DateUtil;
import com.dorrora.common.utils.JsonUtil;
import com.dorrora.common.utils.SharePreferenceUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

import static com.dorrora.common.utils.ConfigSpKey.*;

/**
 * 用来维护 当前登录用户基本信息
 */
public class BaseUser {
    /**
     * Evaluated once at class initialization; nothing in this class updates it afterwards.
     */
    public static String jobDate = DateUtil.getCurrentDate();
    public static User currentUser;
    public static String CID="";
    public static String authorization ="";
    public static String userKey;//已登录企业的userKey
    public static String companyKey = "";//已登录企业companyKey
    public static boolean isFirst;//是否第一次登陆
    /**
     * The only per-instance field; every other piece of session state is static and shared by all
     * callers.
     */
    public boolean isLogin;//是否已登录
    public static int isSimple = 0;//判断是否是简洁模式
    public static int isMultiStyle = 0;//判断地图样式是否是多主题
    public static String mapStyleKey;//默认所选地图样式
    public static int companyCount = 0;
    private static BaseUser userInfos = null;

    /**
     * doSet and the saveLoginInfo overloads use this without fetching it, relying on the
     * initUserInfo call made by the static initializer.
     */
    private static SharePreferenceUtil sp;
    static {
        getUserInfos();
    }

    /**
     * Creates the singleton lazily but re-reads every stored value on each call, not only the
     * first.
     */
    public static BaseUser getUserInfos() {
        if(userInfos == null){
            userInfos = new BaseUser();
        }
        //用来刷新用户信息
        userInfos.initUserInfo();
        return userInfos;
    }

    private void initUserInfo() {
        try {
            sp = SharePreferenceUtil.getInstance();
            isLogin = sp.getValue(IS_LOGIN, false);
            isFirst = sp.getValue(IS_FIRST, false);
            authorization = sp.getValue(AUTHORIZATION, "");
            userKey = sp.getValue(USER_KEY, "");
            companyKey = sp.getValue(COMPANYKEY, "");
            isSimple = sp.getValue(IS_SIMPLE,0);
            companyCount = sp.getValue(COMPANY_COUNT,0);
            isMultiStyle = sp.getValue(IS_MULTI_STYLE,0);
            mapStyleKey = sp.getValue(MAP_MULTI_STYLE_KEY,"");
            // Pushes the company key to the Kotlin datastore on every reload, keeping that store
            // in step with the preference.
            DatastoreKt.putAccountCompanyKey(companyKey);
            String userInfo = sp.getValue(LOGIN_INFO, "");
            // When no login info is stored, currentUser is not cleared here and keeps whatever
            // object it already held.
            if(userInfo != null && !userInfo.equals("")){
                currentUser = JsonUtil.getModelData(userInfo, User.class);
            }
            // A parse that yields null, or a first run with nothing stored, marks the user logged
            // out and substitutes an empty User, so currentUser is non-null after this block.
            if (currentUser == null){
                sp.setValue(IS_LOGIN, false);
                isLogin = false;
                currentUser = new User();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Clears the stored login flag, login JSON, token and user key, plus the static token and
     * company key. currentUser, the static userKey and the COMPANYKEY preference are left as they
     * are, so the next getUserInfos restores companyKey from storage.
     */
    public void Logout() {
        sp = SharePreferenceUtil.getInstance();
        sp.setValue(IS_LOGIN, false);
        sp.remove(LOGIN_INFO);
        sp.setValue(AUTHORIZATION,"");
        sp.setValue(USER_KEY,"");
        authorization = "";
        companyKey = "";
    }

    public void setValue(String key, int value ) {
        doSet(key, value);
    }

    public void setValue(String key, Boolean value ){
        doSet(key, value);
    }


    public void setValue(String key, String value ){
        doSet(key, value);
    }

    /**
     * Changes only keys that already exist in the stored JSON; other keys are ignored. Does
     * nothing when no login info is stored. The result is written back as plain JSON.
     */
    private void doSet( String key, Object value ){
        try{
            // Works on the persisted JSON, not on currentUser; the change reaches currentUser only
            // on the next initUserInfo.
            String userInfo = sp.getValue(LOGIN_INFO, "");
            if(userInfo != null && !userInfo.equals("")){
                JSONObject json = new JSONObject(userInfo);
                if (json.has(key)) json.put(key,value);
                sp.setValue(LOGIN_INFO, json.toString());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * The raw user string is stored as LOGIN_INFO, and initUserInfo then re-parses it, replacing
     * dto in currentUser with that parse.
     */
    public void saveLoginInfo(String user, String extrainfo){
        try {
            User dto = new Gson().fromJson(user,User.class);
            ExtraInfo info = new Gson().fromJson(extrainfo, ExtraInfo.class);
            userKey = dto.userKey;
            isSimple = dto.isSimple;
            companyCount = dto.companyCount;
            isMultiStyle = dto.isMultiStyle;
            mapStyleKey = dto.mapStyle;
            // If extrainfo parses to null this throws after userKey and the other statics above
            // were assigned but before anything is persisted.
            authorization = info.getToken();
            sp.setValue(AUTHORIZATION, authorization);
            sp.setValue(USER_KEY, userKey);
            sp.setValue(IS_LOGIN, true);
            sp.setValue(IS_SIMPLE,isSimple);
            sp.setValue(COMPANY_COUNT,companyCount);
            sp.setValue(IS_MULTI_STYLE,isMultiStyle);
            sp.setValue(MAP_MULTI_STYLE_KEY,mapStyleKey);
            currentUser = dto;
            //存储登录信息

            sp.setValue(LOGIN_INFO, user);

            initUserInfo();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * With flag true, userInfo is a response whose "results" object is stored as LOGIN_INFO and
     * whose "extraInfo" token replaces the saved token only when isToken is set. With flag false,
     * the whole object is serialized and stored.
     */
    public void saveLoginInfo(Object userInfo, boolean flag, boolean isToken){
        try {
            String info = "";
            if(flag){
                JSONObject json = JsonUtil.getJsonObject(userInfo,"results");
                JSONObject extra = JsonUtil.getJsonObject(userInfo,"extraInfo");
                if(extra != null && isToken){
                    authorization = JsonUtil.getString(extra, "token");
                    sp.setValue(AUTHORIZATION, authorization);
                }
                // USER_KEY doubles as the JSON field name here, since its value matches the
                // response key.
                userKey = JsonUtil.getString(json, USER_KEY);
                sp.setValue(USER_KEY, userKey);
                sp.setValue(IS_LOGIN, true);
                isSimple = JsonUtil.getInt(json,"isSimple");
                companyCount = JsonUtil.getInt(json,"companyCount");
                sp.setValue(IS_SIMPLE,isSimple);
                sp.setValue(COMPANY_COUNT,companyCount);
                isMultiStyle = JsonUtil.getInt(json,"isMultiStyle");
                mapStyleKey = JsonUtil.getString(json,"mapStyle");
                // The literal text "null" is treated as no style and stored as empty.
                if("null".equals(mapStyleKey)){
                    mapStyleKey = "";
                }
                sp.setValue(IS_MULTI_STYLE,isMultiStyle);
                sp.setValue(MAP_MULTI_STYLE_KEY,mapStyleKey);
                info = json.toString();
                // This parses the login JSON stored before this call, since the new one is written
                // further down; initUserInfo then replaces it with the new one.
                String storedInfo = sp.getValue(LOGIN_INFO, "");
                if(storedInfo != null && !storedInfo.equals("")){
                    currentUser = JsonUtil.getModelData(storedInfo, User.class);
                }
            }else{
                info = JsonUtil.getObject2Json(userInfo);
            }
            // An empty serialization leaves the previously stored LOGIN_INFO untouched.
            if(info != null && !info.equals("")){
                //存储登录信息
                sp.setValue(LOGIN_INFO, info);
            }
            initUserInfo();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
