/*
 * Turns each app request into one call on the Retrofit service interfaces and reshapes the answer
 * into the Bundle, Boolean, list, model or String the screens expect. Every instance builds its
 * own RestAdapter over the shared GSON and CLIENT, and that adapter's interceptor adds the API key
 * and the current session cookie to each request. isOK, resultOf, isTrue and listOf read a
 * successful envelope, while errorCode, errorBundle and failed turn any failure into a return
 * value. page packs paged lists and writes post medias to the content provider on the way.
 * startSession links a sign-in answer to the saved cookie and the stored profile.
 */
package com.tornerio.app.core.request;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import com.tornerio.app.core.AppConstants;
import com.tornerio.app.core.models.Category;
import com.tornerio.app.core.models.Comment;
import com.tornerio.app.core.models.Geotag;
import com.tornerio.app.core.models.Media;
import com.tornerio.app.core.models.Post;
import com.tornerio.app.core.models.Topic;
import com.tornerio.app.core.models.User;
import com.tornerio.app.core.models.Wall;
import com.tornerio.app.core.provider.MediaUris;
import com.tornerio.app.core.request.groups.BaseApiResponse;
import com.tornerio.app.core.request.groups.DiscoverApiRequest;
import com.tornerio.app.core.request.groups.GeotagApiRequest;
import com.tornerio.app.core.request.groups.MeApiRequest;
import com.tornerio.app.core.request.groups.MediaApiRequest;
import com.tornerio.app.core.request.groups.Nextable;
import com.tornerio.app.core.request.groups.PostApiRequest;
import com.tornerio.app.core.request.groups.PostApiResponse;
import com.tornerio.app.core.request.groups.UserApiRequest;
import com.tornerio.app.core.request.groups.WallApiRequest;
import com.tornerio.app.core.request.groups.WallApiResponse;
import com.tornerio.app.core.util.ApiLog;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.core.util.DateFormatter;
import com.tornerio.app.core.util.ImageProcessor;
import com.tornerio.app.core.util.SessionManager;
import com.tornerio.app.core.util.TornerioLog;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedFile;

/**
 * The app's network layer over the Retrofit services in core.request.groups. Create one per call.
 * Methods without a Callback block the calling thread, so run them off the main thread; they
 * catch every RetrofitError and never throw. On failure Boolean methods answer FALSE, Bundle
 * methods a Bundle with "result" false, "error_code" and "error_message", list methods an empty
 * list, and model and String methods null. Callback methods deliver on the main thread.
 */
public class ApiClient {
    private static final String TAG = TornerioLog.tagOf(ApiClient.class);

    /**
     * "error_code" of a failure that never reached the server.
     */
    public static final int ERROR_NETWORK = -10;

    /**
     * Shared by every ApiClient. The one Gson serves both the adapters' converters and
     * startSession's manual parsing, and every instance sends through the same OkHttpClient
     * wrapped by EmptyBodyClient.
     */
    static final Gson GSON = new Gson();
    static final Client CLIENT = new EmptyBodyClient(new OkClient(new OkHttpClient()));

    final Context context;
    final UserApiRequest userApi;
    final WallApiRequest wallApi;
    final PostApiRequest postApi;
    final MeApiRequest meApi;
    final MediaApiRequest mediaApi;
    final DiscoverApiRequest discoverApi;
    final GeotagApiRequest geotagApi;

    /**
     * All seven service interfaces come from one RestAdapter built for this context. The context
     * is also kept for the preferences, the content resolver and the device id.
     */
    public ApiClient(Context context) {
        this.context = context;
        RestAdapter restAdapter = buildRestAdapter(context);
        userApi = restAdapter.create(UserApiRequest.class);
        wallApi = restAdapter.create(WallApiRequest.class);
        postApi = restAdapter.create(PostApiRequest.class);
        meApi = restAdapter.create(MeApiRequest.class);
        mediaApi = restAdapter.create(MediaApiRequest.class);
        discoverApi = restAdapter.create(DiscoverApiRequest.class);
        geotagApi = restAdapter.create(GeotagApiRequest.class);
    }

    /**
     * The REST root: the server named by the tornerio.server setting, else AppConstants.BASE_URL,
     * followed by /api/2.0.
     */
    public static String getApiRoot() {
        // With no tornerio.server setting, the result is AppConstants.BASE_URL's text with
        // /api/2.0 appended. The endpoint is fixed when a RestAdapter is built, so a changed
        // setting reaches only ApiClients created afterwards.
        return AppConstants.serverOr(AppConstants.BASE_URL.toString()) + "/api/2.0";
    }

    /**
     * Every request carries the API key and the session cookie, read when the request is made, so a
     * sign-in takes effect for the next call of the same client.
     */
    static RestAdapter buildRestAdapter(final Context context) {
        return new RestAdapter.Builder()
                .setEndpoint(getApiRoot())
                .setClient(CLIENT)
                .setConverter(new GsonConverter(GSON))
                .setLogLevel(AppConstants.LOG_LEVEL)
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        request.addHeader("X-TORNERIO-API-KEY", "YOUR_API_KEY");
                        // SessionManager is asked on every request, not when the adapter is built.
                        // That is what lets startSession's GET /me carry the cookie saved moments
                        // before by the same instance.
                        request.addHeader("Cookie", SessionManager.getSessionCookie(context));
                    }
                })
                .build();
    }

    /**
     * OkHttp 2.7 refuses a POST or PUT without a body, which the services' body-less @POST methods
     * (sign-out, follow, promote...) build; this client gives them an empty one.
     */
    static class EmptyBodyClient implements Client {
        final Client client;

        EmptyBodyClient(Client client) {
            this.client = client;
        }

        @Override
        public Response execute(Request request) throws IOException {
            // Only a POST or PUT without a body is rewritten: it keeps its method, URL and headers
            // and gains a zero-length form-encoded body. GET, DELETE and requests that already
            // have a body pass through unchanged.
            if (request.getBody() == null && ("POST".equals(request.getMethod()) || "PUT".equals(request.getMethod()))) {
                request = new Request(request.getMethod(), request.getUrl(), request.getHeaders(),
                        new TypedByteArray("application/x-www-form-urlencoded", new byte[0]));
            }
            return client.execute(request);
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // results and errors
    /////////////////////////////////////////////////////////////////////////
    void log(String call) {
        ApiLog.logApiCall(TAG, call);
    }

    /**
     * A null envelope counts as not OK, so every helper below can take whatever the service
     * returned.
     */
    static boolean isOK(BaseApiResponse<?> response) {
        return response != null && response.isOK();
    }

    static <T> T resultOf(BaseApiResponse<T> response) {
        return isOK(response) ? response.result : null;
    }

    static Boolean isTrue(BaseApiResponse<Boolean> response) {
        // A null result still counts as success; only an explicit false inside an OK envelope
        // gives FALSE. So {ok, result:null} answers TRUE, {ok, result:false} FALSE, and a refused
        // envelope FALSE.
        return isOK(response) && !Boolean.FALSE.equals(response.result);
    }

    static <T> List<T> listOf(BaseApiResponse<List<T>> response) {
        // A failed envelope and an OK one without a list both give a new empty list, so callers
        // can iterate without null checks.
        List<T> list = resultOf(response);
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * The envelope of an error answer, or null when the body holds none.
     */
    static BaseApiResponse<?> errorBody(RetrofitError error) {
        try {
            // Only an HTTP answer has a body to read. A RuntimeException while converting it, such
            // as from a body that is not JSON, is swallowed and reported as no envelope.
            return error.getResponse() == null ? null : (BaseApiResponse<?>) error.getBodyAs(BaseApiResponse.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The envelope code of an error answer, the HTTP status when the body has none, ERROR_NETWORK
     * when the server was not reached, else -1.
     */
    static int errorCode(RetrofitError error) {
        // Tested first, because a network failure has no response at all. For example, a 404 whose
        // body decodes with code 0 answers 404, while a body with code 1 answers 1. A non-network
        // error with no response answers -1.
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            return ERROR_NETWORK;
        }
        BaseApiResponse<?> body = errorBody(error);
        if (body != null && body.code != 0) {
            return body.code;
        }
        return error.getResponse() != null ? error.getResponse().getStatus() : -1;
    }

    Bundle errorBundle(RetrofitError error) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("result", false);
        bundle.putInt("error_code", errorCode(error));
        BaseApiResponse<?> body = errorBody(error);
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            // The tasks recognise a network failure by this kind's name in the message.
            bundle.putString("error_message", RetrofitError.Kind.NETWORK.toString() + ": " + error.getMessage());
        } else {
            // Prefers the server's own message, then the exception's, then the kind's name, so
            // error_message is never null on this path.
            bundle.putString("error_message", body != null && body.message != null ? body.message
                    : error.getMessage() != null ? error.getMessage() : error.getKind().toString());
        }
        TornerioLog.warn(TAG, "request failed: " + bundle.getInt("error_code") + " " + bundle.getString("error_message"));
        return bundle;
    }

    Bundle errorBundle(BaseApiResponse<?> response) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("result", false);
        // A null envelope becomes code -1 with "No answer". A refused envelope without a message,
        // for example code 500, gets "Error 500".
        bundle.putInt("error_code", response == null ? -1 : response.code);
        // The tasks show a dialog only for a message, so there always is one.
        bundle.putString("error_message", response == null ? "No answer" : response.message != null ? response.message : "Error " + response.code);
        return bundle;
    }

    <T> T failed(RetrofitError error, T value) {
        // Logs the failure and hands back the caller's fallback, so each catch clause reads as one
        // return. The logged code follows the errorCode rules.
        TornerioLog.warn(TAG, "request failed: " + errorCode(error) + " " + error.getMessage());
        return value;
    }

    static Bundle resultBundle(boolean result) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("result", result);
        return bundle;
    }

    Bundle resultBundle(BaseApiResponse<?> response) {
        // Success adds only "result". A refused envelope adds error_code and error_message through
        // errorBundle(BaseApiResponse).
        return isOK(response) ? resultBundle(true) : errorBundle(response);
    }

    /**
     * One page: its items under key and its cursor under "next", a null "next" on the last page.
     * Listed posts store their medias for the viewer that a photo tap opens.
     */
    <T extends Parcelable> Bundle page(String key, BaseApiResponse<? extends Nextable<T>> response) {
        // A refused or null envelope returns the error bundle without "next" or the item key, so
        // callers check "result" before reading the list.
        if (!isOK(response)) {
            return errorBundle(response);
        }
        Bundle bundle = resultBundle(true);
        Nextable<T> page = response.result;
        // Bundle stores only an ArrayList, so the page's data is copied into one. A missing page
        // or list becomes an empty list rather than a missing key.
        ArrayList<T> items = page == null || page.data == null ? new ArrayList<T>() : new ArrayList<T>(page.data);
        for (T item : items) {
            // Caching runs before the bundle is returned, on the calling thread, and inserts one
            // provider row per media of each listed post.
            if (item instanceof Post) {
                cacheMedias(context, (Post) item);
            }
        }
        bundle.putParcelableArrayList(key, items);
        // A missing page leaves "next" null, which reads as the last page.
        bundle.putString("next", page == null ? null : page.next);
        return bundle;
    }

    /**
     * Stores the post's medias as provider rows (media/<mid>), as the post screen's query does, in
     * the post's order, which the viewer's post/<pid>/medias rows follow.
     */
    public static void cacheMedias(Context context, Post post) {
        // A post without medias or without a creator writes nothing, since every row takes the
        // creator's id and display name.
        if (post.medias == null || post.creator == null) {
            return;
        }
        for (Media media : post.medias) {
            ContentValues cv = new ContentValues();
            cv.put("mid", media.media_id);
            cv.put("link", media.link);
            cv.put("in_id", post.getID());
            cv.put("in_type", "post");
            cv.put("mime", media.mime_type);
            cv.put("note", post.note);
            cv.put("is_like", post.likes_self ? 1 : 0);
            cv.put("uid", post.creator.getID());
            cv.put("dname", post.creator.display_name);
            // Rows are inserted one by one in list order, each at the media/<mid> URI built from
            // that media's own id.
            context.getContentResolver().insert(MediaUris.buildMediaUri(media.media_id), cv);
        }
    }

    /**
     * Stores a recommended wall's preview medias as provider rows (media/<mid>) marked prev_in_wall,
     * in the list's order, which the viewer's wall/<wid>/preview_medias rows follow.
     */
    void cachePreviewMedias(Wall wall) {
        // Unlike cacheMedias, each row takes in_id from the media's own in_obj and uid and dname
        // from the media's own creator, not from a post. getNearbyWalls calls this for every wall
        // of a successful page.
        for (Media media : wall.preview_medias) {
            ContentValues cv = new ContentValues();
            cv.put("mid", media.media_id);
            cv.put("link", media.link);
            cv.put("in_id", media.in_obj.related_id);
            cv.put("mime", media.mime_type);
            cv.put("prev_in_wall", wall.getID());
            cv.put("uid", media.creator.getID());
            cv.put("dname", media.creator.display_name);
            context.getContentResolver().insert(MediaUris.buildMediaUri(media.media_id), cv);
        }
    }

    static String me(String id) {
        // null and "" both become "me", so me(null) is "me" and me("u7") stays "u7". Callers then
        // compare the result with "me", ignoring case.
        return TextUtils.isEmpty(id) ? "me" : id;
    }

    static String join(List<String> items) {
        // A null list stays null. ["a","b"] gives "a,b", and an empty list gives an empty string.
        return items == null ? null : TextUtils.join(",", items);
    }

    String deviceId() {
        // The device's ANDROID_ID, sent with both kinds of sign-in.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    TypedFile imageFile(Uri uri, String type) {
        // A null uri gives a null file. Otherwise ImageProcessor prepares the image, with type
        // naming its use: "profile", "banner" or "media".
        return uri == null ? null : ImageProcessor.prepareImageFile(context, uri, type);
    }

    /**
     * Keeps the signed-in user's profile in the preferences the screens read.
     */
    void saveMe(User user) {
        // Copies only these profile fields. The user's counts, state, following flag and business
        // data are not stored.
        AppPreferences.setUserId(context, user.uid);
        AppPreferences.setUserName(context, user.username);
        AppPreferences.setDisplayName(context, user.display_name);
        AppPreferences.setEmail(context, user.email);
        AppPreferences.setGreeting(context, user.greeting);
        AppPreferences.setFirstName(context, user.first_name);
        AppPreferences.setLastName(context, user.last_name);
        AppPreferences.setGender(context, user.gender);
        AppPreferences.setBirthday(context, user.birthday);
        AppPreferences.setActivated(context, user.is_activated);
    }

    /**
     * After a sign-in answer: keeps its session cookie, then reads the user (GET /me) into the
     * preferences.
     */
    Bundle startSession(Response response) throws RetrofitError {
        BaseApiResponse<?> body = null;
        try {
            // The sign-in answer arrives as a raw Response, so its body is parsed here. An
            // unreadable body is only logged and treated as no envelope, which leaves the saved
            // cookie alone to decide success.
            body = (BaseApiResponse<?>) new GsonConverter(GSON).fromBody(response.getBody(), BaseApiResponse.class);
        } catch (Exception e) {
            TornerioLog.warn(TAG, "sign-in answer unreadable: " + e.getMessage());
        }
        // An envelope that reports failure ends the sign-in before any cookie is kept.
        if (body != null && !body.isOK()) {
            return errorBundle(body);
        }
        // Without a saved session cookie, the error bundle built for a null envelope (code -1)
        // gets a more specific message.
        if (!SessionManager.saveSessionFromResponse(context, response)) {
            Bundle bundle = errorBundle((BaseApiResponse<?>) null);
            bundle.putString("error_message", "No session in the sign-in answer");
            return bundle;
        }
        log("GET /me");
        // This request passes through the interceptor after the cookie was saved, so it runs as
        // the newly signed-in user. A RetrofitError here propagates to signIn or verify, which
        // turn it into an error bundle.
        BaseApiResponse<User> me = userApi.getMe(null);
        if (!isOK(me) || me.result == null) {
            return errorBundle(me);
        }
        saveMe(me.result);
        return resultBundle(true);
    }

    /////////////////////////////////////////////////////////////////////////
    // account and session
    /////////////////////////////////////////////////////////////////////////
    public Bundle signIn(String email, String password) {
        log("POST /user/signin");
        try {
            Bundle result = startSession(userApi.postUserSignin(email, password, deviceId()));
            // The credentials are stored only once both the session and the profile are in place.
            // A failure leaves any previously saved account as it was.
            if (result.getBoolean("result")) {
                AppPreferences.saveAccount(context, email, password);
            }
            return result;
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    /**
     * Signs in with a Facebook access token.
     */
    public Bundle verify(String fbToken) {
        log("POST /user/signin_fb");
        try {
            Bundle result = startSession(userApi.postUserSigninFB(fbToken, deviceId()));
            // As in signIn, the token is kept only when the whole session start succeeded.
            if (result.getBoolean("result")) {
                AppPreferences.saveFacebookToken(context, fbToken);
            }
            return result;
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    public Bundle signUp(String email, String password) {
        log("POST /user/signup");
        try {
            // No session is started here; the bundle only says whether the server accepted the
            // account.
            return resultBundle(userApi.postUserSignup(email, password));
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    public Bundle requestPasswordReset(String email) {
        log("POST /user/forgot_password");
        try {
            return resultBundle(userApi.postUserForgotPassword(email));
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    /**
     * Signs out: TRUE once the session is gone (the server forgot it, or never knew it), after the
     * local session, preferences and cache are cleared; FALSE when the server was not reached.
     */
    public Boolean signOut() {
        log("POST /user/signout");
        try {
            userApi.postUserSignout();
        } catch (RetrofitError e) {
            // A 401 means the server holds no session for this cookie, which counts as signed out.
            // Any other failure, including ERROR_NETWORK, returns FALSE before local state is
            // touched.
            if (errorCode(e) != 401) {
                return failed(e, Boolean.FALSE);
            }
        }
        // Preferences are cleared before the cache. A failing delete of the provider's data is
        // only logged, so the result stays TRUE once the server step passed.
        AppPreferences.clearPreferences(context);
        try {
            context.getContentResolver().delete(AppConstants.CONTENT_URI, null, null);
        } catch (RuntimeException e) {
            TornerioLog.warn(TAG, "cache reset failed: " + e.getMessage());
        }
        return Boolean.TRUE;
    }

    public Boolean activateAccount() {
        log("POST /user/send_activation");
        try {
            return isTrue(userApi.sendActivation());
        } catch (RetrofitError e) {
            return failed(e, Boolean.FALSE);
        }
    }

    /**
     * Whether the signed-in account is activated; the answer is kept in the preferences.
     */
    public Boolean checkAccountActivated() {
        log("GET /me");
        try {
            // A refused or empty answer gives FALSE without touching the stored flag. Otherwise
            // the flag is stored first and then returned.
            User user = resultOf(userApi.getMe(null));
            if (user == null) {
                return Boolean.FALSE;
            }
            AppPreferences.setActivated(context, user.is_activated);
            return user.is_activated;
        } catch (RetrofitError e) {
            return failed(e, Boolean.FALSE);
        }
    }

    public Boolean updateCredentials(String password, String confirm) {
        log("POST /user/change_password");
        Map<String, String> fields = new HashMap<String, String>();
        fields.put("password", password);
        fields.put("password_confirm", confirm);
        try {
            return isTrue(userApi.postPassword(fields));
        } catch (RetrofitError e) {
            return failed(e, Boolean.FALSE);
        }
    }

    static Map<String, String> profileFields(String displayName, String username, String greeting, String firstName,
                                             String lastName, String gender, String birthday, String email) {
        // keys and values are parallel arrays, so a new slot must take the same position in both.
        // Only non-null values are kept: with just email "a@b" set the map is {email=a@b}, while
        // an empty string is still sent.
        String[] keys = {"display_name", "username", "greeting", "first_name", "last_name", "gender", "birthday", "email"};
        String[] values = {displayName, username, greeting, firstName, lastName, gender, birthday, email};
        Map<String, String> fields = new HashMap<String, String>();
        for (int i = 0; i < keys.length; i++) {
            if (values[i] != null) {
                fields.put(keys[i], values[i]);
            }
        }
        return fields;
    }

    /**
     * Updates the signed-in user's profile: only the slots that are not null are sent. gender is
     * "0" female or "1" male, birthday "yyyymmdd".
     */
    public Boolean updateProfile(String displayName, String username, String greeting, String firstName,
                                 String lastName, String gender, String birthday, String email) {
        log("POST /me");
        try {
            return isTrue(userApi.postMe(profileFields(displayName, username, greeting, firstName, lastName, gender, birthday, email)));
        } catch (RetrofitError e) {
            return failed(e, Boolean.FALSE);
        }
    }

    /**
     * Stores the given profile slots (the email, when set) and then asks for the activation mail.
     */
    public Boolean sendActivationEmail(String displayName, String username, String greeting, String firstName,
                                       String lastName, String gender, String birthday, String email) {
        Map<String, String> fields = profileFields(displayName, username, greeting, firstName, lastName, gender, birthday, email);
        try {
            // With every slot null, the profile update is skipped. When the update runs and is
            // refused, the activation mail is never requested.
            if (!fields.isEmpty()) {
                log("POST /me");
                if (!isTrue(userApi.postMe(fields))) {
                    return Boolean.FALSE;
                }
            }
            log("POST /user/send_activation");
            return isTrue(userApi.sendActivation());
        } catch (RetrofitError e) {
            return failed(e, Boolean.FALSE);
        }
    }

    public Boolean uploadAvatar(Uri image) {
        log("POST /me/profile_image");
        try {
            // imageFile converts the Uri. A null Uri hands the service a null file.
            return isTrue(userApi.postMeProfileImage(imageFile(image, "profile")));
        } catch (RetrofitError e) {
            return failed(e, Boolean.FALSE);
        }
    }

    public Boolean uploadBanner(Uri image) {
        log("POST /me/banner_image");
        try {
            return isTrue(userApi.postMeBannerImage(imageFile(image, "banner")));
        } catch (RetrofitError e) {
            return failed(e, Boolean.FALSE);
        }
    }

    /**
     * {"success": true} when another account holds the username or email, false when none does;
     * no "success" key when the check failed.
     */
    public Bundle checkConflict(String username, String email) {
        log("GET /user/find");
        Bundle bundle = new Bundle();
        try {
            // An OK answer with a result means some account holds the username or email.
            bundle.putBoolean("success", resultOf(userApi.findUser(username, email)) != null);
        } catch (RetrofitError e) {
            // Only a 404 is read as no conflict. Every other failure returns the error bundle,
            // which has no "success" key.
            if (e.getResponse() != null && e.getResponse().getStatus() == 404) {
                bundle.putBoolean("success", false);
            } else {
                return errorBundle(e);
            }
        }
        return bundle;
    }

    /////////////////////////////////////////////////////////////////////////
    // the signed-in user
    /////////////////////////////////////////////////////////////////////////
    public Bundle registerDevice(String token) {
        log("POST /me/register_device");
        try {
            // Unlike resultBundle(BaseApiResponse), a refused answer gives only {result:false},
            // with no error_code. The device is described as "Android " followed by the OS release
            // string.
            return resultBundle(isTrue(userApi.postMeRegisterDevice(token, "Android " + Build.VERSION.RELEASE)));
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    public Bundle unregisterDevice(String token) {
        log("POST /me/unregister_device");
        try {
            return resultBundle(isTrue(userApi.postMeUnregisterDevice(token)));
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    /**
     * One page of the signed-in user's notifications: {activities, next}.
     */
    public Bundle withCursor(String cursor) {
        log("GET /me/activities");
        try {
            return page("activities", userApi.getMeActivities(null, cursor));
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    /**
     * read is 1 to mark the notification read, 0 unread.
     */
    public Boolean markRead(String activityId, int read) {
        log("POST /me/activities/" + activityId);
        try {
            return isTrue(meApi.postMeActivity(activityId, read));
        } catch (RetrofitError e) {
            return failed(e, Boolean.FALSE);
        }
    }

    /**
     * The open onboarding tasks: {result, tasks}.
     */
    public Bundle getTasks() {
        log("GET /me/tasks");
        try {
            Nextable<String> tasks = resultOf(userApi.getMeTasks());
            // A refused or empty answer gives {result:false} with no error code. An answer without
            // data gives an empty "tasks" list.
            if (tasks == null) {
                return resultBundle(false);
            }
            Bundle bundle = resultBundle(true);
            bundle.putStringArrayList("tasks", tasks.data == null ? new ArrayList<String>() : new ArrayList<String>(tasks.data));
            return bundle;
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    /**
     * Completes an onboarding task such as FOLLOW_WALLS: {result}.
     */
    public Bundle performBundleAction(String task) {
        log("POST /me/tasks/" + task);
        try {
            return resultBundle(meApi.postMeTask(task));
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    /**
     * The home feed page: {feeds, banner (when sent), next}.
     */
    public Bundle getHomeFeed(String cursor) {
        log("GET /me/feed");
        try {
            BaseApiResponse<PostApiResponse.Feed> response = postApi.getMeFeed(null, cursor);
            Bundle bundle = page("feeds", response);
            // The banner is added after page() and only for an OK answer; otherwise page has
            // already returned the error bundle.
            if (isOK(response) && response.result != null && response.result.banner != null) {
                bundle.putParcelable("banner", response.result.banner);
            }
            return bundle;
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    /**
     * The walls the signed-in user owns or follows, each with its newest posts: {walls, next}.
     */
    public Bundle getMyWalls(String cursor) {
        log("GET /me/walls/summary");
        try {
            return page("walls", userApi.getMeWallsSummary(null, cursor));
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // users
    /////////////////////////////////////////////////////////////////////////
    /**
     * uid "me" reads the signed-in user.
     */
    public User getUser(String uid) {
        log("GET /" + uid);
        try {
            // The test ignores case, so "ME" also reads the signed-in user through GET /me.
            return resultOf("me".equalsIgnoreCase(uid) ? userApi.getMe(null) : userApi.getUser(uid));
        } catch (RetrofitError e) {
            return failed(e, null);
        }
    }

    public Boolean follow(String type, String id) {
        log("POST /me/following/" + type + "/" + id);
        try {
            // Success is the envelope's status alone; unlike isTrue, the result value is never
            // read.
            return isOK(userApi.postMeFollowing(type, id));
        } catch (RetrofitError e) {
            return failed(e, Boolean.FALSE);
        }
    }

    public Boolean unfollow(String type, String id) {
        log("DELETE /me/following/" + type + "/" + id);
        try {
            return isOK(userApi.deleteMeFollowing(type, id));
        } catch (RetrofitError e) {
            return failed(e, Boolean.FALSE);
        }
    }

    public Boolean blockUser(String uid) {
        log("POST /user/" + uid + "/block");
        try {
            return isTrue(userApi.postUserBlock(uid));
        } catch (RetrofitError e) {
            return failed(e, Boolean.FALSE);
        }
    }

    /**
     * Posts created by uid ("me" for the signed-in user): {posts, next}.
     */
    public Bundle getUserPosts(String uid, String cursor) {
        log("GET /" + uid + "/posts");
        try {
            return page("posts", "me".equalsIgnoreCase(uid) ? userApi.getMePosts(null, cursor) : userApi.getUserPost(uid, null, cursor));
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    /**
     * What id follows: type "user" gives {users, next}, "wall" {walls, next}.
     */
    public Bundle getFollowings(String id, String type, String cursor) {
        log("GET /" + me(id) + "/following/" + type);
        try {
            // me(id) maps a null or empty id to "me", so a missing id lists the signed-in user's
            // followings. The raw id reaches the service only on the other branch, where it is
            // non-empty.
            boolean isMe = "me".equalsIgnoreCase(me(id));
            if ("wall".equalsIgnoreCase(type)) {
                return page("walls", isMe ? userApi.getMeFollowingWall(null, cursor) : userApi.getUserFollowingWall(id, null, cursor));
            }
            // Any type other than "wall", in any case, is treated as users.
            return page("users", isMe ? userApi.getMeFollowingUser(null, cursor) : userApi.getUserFollowingUser(id, null, cursor));
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    /**
     * The followers of a user or a wall: {users, next}.
     */
    public Bundle getFollowers(String type, String id, String cursor) {
        log("GET /" + type + "/" + me(id) + "/followers");
        try {
            if ("wall".equalsIgnoreCase(type)) {
                // Wall followers use the id as given, without the "me" substitution.
                return page("users", wallApi.getWallFollowers(id, null, cursor));
            }
            return page("users", "me".equalsIgnoreCase(me(id)) ? userApi.getMeFollowers(null, cursor) : userApi.getUserFollowers(id, null, cursor));
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    /**
     * Who liked a post or a comment: {users, next}.
     */
    public Bundle getLikers(String type, String id, String cursor) {
        log("GET /" + type + "/" + id + "/likes");
        try {
            return page("users", postApi.getLikes(type, id, null, cursor));
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    /**
     * The users that id (the signed-in user when null) follows, to invite: {users, next}.
     */
    public Bundle getUsers(String type, String id, String cursor) {
        // Goes through getFollowings with me(id), so a null id lists whom the signed-in user
        // follows.
        return getFollowings(me(id), type, cursor);
    }

    /**
     * Users whose display name or username contains query.
     */
    public List<User> getUsers(String query) {
        log("GET /search/users");
        try {
            return listOf(discoverApi.searchUsers(query));
        } catch (RetrofitError e) {
            return failed(e, new ArrayList<User>());
        }
    }

    /**
     * The signed-in user's Facebook friends on the app: {users, next}.
     */
    public Bundle getFacebookFriends(String token, String cursor) {
        log("GET /me/facebook/friends");
        try {
            return page("users", userApi.getMyFacebookFriends(token, null, cursor));
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    /**
     * The first page of Facebook friends, with the token kept at the Facebook sign-in.
     */
    public List<User> getFacebookFriends() {
        log("GET /me/facebook/friends");
        // The token is read straight from the default preferences under TORNERIO_fbToken and may
        // be null. Only the first page is fetched (null cursor), and its list is returned as the
        // answer holds it.
        String token = PreferenceManager.getDefaultSharedPreferences(context).getString("TORNERIO_fbToken", null);
        try {
            Nextable<User> friends = resultOf(userApi.getMyFacebookFriends(token, null, null));
            return friends == null || friends.data == null ? new ArrayList<User>() : friends.data;
        } catch (RetrofitError e) {
            return failed(e, new ArrayList<User>());
        }
    }

    public List<User> getNearbyUsers(double lat, double lng) {
        log("GET /user/nearby");
        try {
            return listOf(discoverApi.getUserNearby(lat, lng));
        } catch (RetrofitError e) {
            return failed(e, new ArrayList<User>());
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // walls
    /////////////////////////////////////////////////////////////////////////
    /**
     * The cached-category form: null on failure, so the cache is kept.
     */
    public List<Category> getCategories() {
        log("GET /wall/categories");
        try {
            // Null on failure, not an empty list, so a caller can tell a failed request from an
            // empty answer.
            return resultOf(wallApi.getWallCategories());
        } catch (RetrofitError e) {
            return failed(e, null);
        }
    }

    /**
     * The categories by rank, delivered to callback.
     */
    public void getCategories(Callback<BaseApiResponse<List<Category>>> callback) {
        log("GET /wall/categories?sort_by_rank=1");
        // Returns at once: the request runs asynchronously with the rank sort flag set to 1, and
        // the answer or error goes to callback.
        wallApi.getWallCategories(1, callback);
    }

    public Wall getWall(String wid) {
        log("GET /wall/" + wid);
        try {
            return resultOf(wallApi.getWall(wid));
        } catch (RetrofitError e) {
            return failed(e, null);
        }
    }

    /**
     * The walls of owner (the signed-in user when null) by listType ("own", "following",
     * "writable"): {walls, next}.
     */
    public Bundle getWalls(String owner, String listType, String cursor) {
        // A null or empty owner becomes "me", which is passed to the filter endpoint as it stands
        // for the own and writable lists.
        String uid = me(owner);
        log("GET /" + uid + "/walls/" + listType);
        try {
            // Only "following" has its own endpoints; every other listType goes to the filter
            // endpoint.
            if ("following".equalsIgnoreCase(listType)) {
                return page("walls", "me".equalsIgnoreCase(uid) ? userApi.getMeFollowingWall(null, cursor) : userApi.getUserFollowingWall(uid, null, cursor));
            }
            return page("walls", userApi.getUserWallsFilter(uid, listType, null, cursor));
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    /**
     * Public walls to follow, promoted and nearest first; one page: {walls, next=null}.
     */
    public Bundle getNearbyWalls(Double lat, Double lng) {
        log("GET /wall/recommended");
        try {
            Bundle bundle = page("walls", discoverApi.getWallRecommended(lat, lng));
            if (bundle.getBoolean("result")) {
                // The recommendation is a single page, so next is forced to null to stop further
                // paging. Preview medias are cached only for a successful page.
                bundle.putString("next", null);
                for (Wall wall : bundle.<Wall>getParcelableArrayList("walls")) {
                    cachePreviewMedias(wall);
                }
            }
            return bundle;
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    public List<Wall> searchWalls(String query) {
        log("GET /search/walls");
        try {
            return listOf(discoverApi.searchWalls(query));
        } catch (RetrofitError e) {
            return failed(e, new ArrayList<Wall>());
        }
    }

    public Bundle getCategoryWalls(String category, String cursor) {
        log("GET /wall/categories/" + category + "/walls");
        try {
            return page("walls", discoverApi.getCategoryWalls(category, null, cursor));
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    /**
     * Creates a wall and answers its id; privacy is the JSON text {"value":"<v>"}.
     */
    public String createWall(String title, String description, String category, List<String> tags, boolean isPublic, String privacy) {
        log("POST /wall");
        try {
            // join turns the tag list into one comma-separated field, or null when there is no
            // list.
            return resultOf(wallApi.postWall(title, description, category, join(tags), isPublic, privacy));
        } catch (RetrofitError e) {
            return failed(e, null);
        }
    }

    /**
     * Updates a wall; a banner image is uploaded when given.
     */
    public Boolean updateWall(String wid, String title, String category, List<String> hashtags, String description,
                              Uri banner, boolean isPublic, String privacy) {
        log("POST /wall/" + wid);
        try {
            // A null banner sends a null file. The rename below calls a postWall with a different
            // parameter list.
            return isTrue(wallApi.postWall(wid, title, category, join(hashtags), description, isPublic, privacy, imageFile(banner, "banner")));
        } catch (RetrofitError e) {
            return failed(e, Boolean.FALSE);
        }
    }

    /**
     * "true" when the name was set, else the HTTP status of the refusal ("409" taken, "400" bad
     * characters) or the error code; never null.
     */
    public String changeWallName(String wid, String name) {
        log("POST /wall/" + wid + "/name");
        try {
            BaseApiResponse<String> response = wallApi.postWall(wid, name);
            // An OK envelope gives "true", and a refused one gives its envelope code as text, or
            // "-1" when there is no envelope.
            return isOK(response) ? String.valueOf(true) : String.valueOf(response == null ? -1 : response.code);
        } catch (RetrofitError e) {
            // An HTTP error answers its status even when the body holds an envelope code, for
            // example "409". Without a response, errorCode gives "-10" for a network failure and
            // "-1" otherwise.
            return failed(e, String.valueOf(e.getResponse() != null ? e.getResponse().getStatus() : errorCode(e)));
        }
    }

    public Boolean promoteWall(String wid) {
        log("POST /wall/" + wid + "/promote");
        try {
            return isTrue(wallApi.promoteWall(wid));
        } catch (RetrofitError e) {
            return failed(e, Boolean.FALSE);
        }
    }

    public Boolean sendWallInvite(String wid, List<String> userIds) {
        log("POST /wall/" + wid + "/invite");
        try {
            return isOK(wallApi.postWallInvite(wid, join(userIds)));
        } catch (RetrofitError e) {
            return failed(e, Boolean.FALSE);
        }
    }

    /**
     * The invitation link of a wall for a channel ("facebook", "whatsapp", "line", "others").
     */
    public String getInviteLink(String type, String id, String channel) {
        log("GET /" + type + "/" + id + "/invitation");
        try {
            WallApiResponse.Invitation invitation = resultOf(wallApi.getWallInvitation(id, channel));
            return invitation == null ? null : invitation.url;
        } catch (RetrofitError e) {
            return failed(e, null);
        }
    }

    /**
     * The wall an invitation code leads to: {result, wall}, or {result=false, error_code} (1 for an
     * unknown code).
     */
    public Bundle getInvitation(String code) {
        log("GET /wall/invitation/" + code);
        try {
            BaseApiResponse<Wall> response = wallApi.getWallInvitationCode(code);
            // A refused code returns the envelope's own code through errorBundle, for example 1
            // for an unknown code.
            if (!isOK(response)) {
                return errorBundle(response);
            }
            Bundle bundle = resultBundle(true);
            bundle.putParcelable("wall", response.result);
            return bundle;
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    /**
     * A page of a wall's posts: {posts, next}; the first page (cursor "0") also carries its most
     * liked posts under "popular posts" when popular is 1.
     */
    public Bundle fetchWallPosts(String wid, String cursor, int popular) {
        log("GET /wall/" + wid + "/posts");
        try {
            Bundle bundle = page("posts", wallApi.getWallPosts(wid, null, cursor, null));
            // The popular request runs only after a successful page, with popular 1, on the first
            // page (cursor null or "0"). A refused popular answer gives an empty list. A
            // RetrofitError from it replaces the whole result with the error bundle, dropping the
            // page already read.
            if (bundle.getBoolean("result") && popular == 1 && (cursor == null || "0".equals(cursor))) {
                log("GET /wall/" + wid + "/posts?popular=1");
                Nextable<Post> popularPosts = resultOf(wallApi.getWallPosts(wid, null, null, 1));
                bundle.putParcelableArrayList("popular posts", popularPosts == null || popularPosts.data == null
                        ? new ArrayList<Post>() : new ArrayList<Post>(popularPosts.data));
            }
            return bundle;
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // posts and comments
    /////////////////////////////////////////////////////////////////////////
    public Post getPost(String pid) {
        log("GET /post/" + pid);
        try {
            return resultOf(postApi.getPost(pid));
        } catch (RetrofitError e) {
            return failed(e, null);
        }
    }

    static String geotagIds(Post post) {
        // Only geotags with a non-empty id are sent: [g("7"), null, g("")] gives "7", and a list
        // with no usable id gives null.
        if (post.geotags == null) {
            return null;
        }
        List<String> ids = new ArrayList<String>();
        for (Geotag geotag : post.geotags) {
            if (geotag != null && !TextUtils.isEmpty(geotag.id)) {
                ids.add(geotag.id);
            }
        }
        return ids.isEmpty() ? null : join(ids);
    }

    static Double geotagLat(Post post) {
        // Coordinates come from the first geotag only. A null or empty list, or a null first
        // entry, gives null.
        return post.geotags == null || post.geotags.isEmpty() || post.geotags.get(0) == null ? null : post.geotags.get(0).lat;
    }

    static Double geotagLng(Post post) {
        return post.geotags == null || post.geotags.isEmpty() || post.geotags.get(0) == null ? null : post.geotags.get(0).lng;
    }

    /**
     * The composer holds the backdate in milliseconds.
     */
    static String backdate(Post post) {
        // A set backdate is formatted by DateFormatter. Otherwise the stored ISO text, which may
        // be null, is sent as it is.
        return post.backdate == null ? post.backdate_iso8601 : DateFormatter.formatDate(post.backdate);
    }

    /**
     * Uploads the post's local images (their media ids are MediaStore ids) and answers the server's
     * media ids, followed by sourceImageId when given; null when an upload failed.
     */
    List<String> uploadMedias(Post post, String sourceImageId) {
        List<String> ids = new ArrayList<String>();
        if (post.medias != null) {
            for (Media media : post.medias) {
                // Each media id is taken as a MediaStore image id. For example, id "123" becomes
                // the external images content URI with "/123" appended, and uploadImage sends that
                // image as a new file.
                String id = uploadImage(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                        .appendPath(media.getID()).build());
                if (id == null) {
                    // Uploads run one after another in post order. The first failure returns null,
                    // and images uploaded before it are not removed here.
                    return null;
                }
                ids.add(id);
            }
        }
        if (!TextUtils.isEmpty(sourceImageId)) {
            // The source image, already on the server, goes last, after the newly uploaded ids.
            ids.add(sourceImageId);
        }
        return ids;
    }

    /**
     * Posts to a wall and answers the new post's id.
     */
    public String createPost(String wid, Post post, String sourceImageId) {
        List<String> mediaIds = uploadMedias(post, sourceImageId);
        // Nothing is posted when an upload failed. An empty id list is sent as a null media field.
        if (mediaIds == null) {
            return null;
        }
        log("POST /wall/" + wid + "/posts");
        try {
            return resultOf(wallApi.postWallPosts(wid, post.caption, post.note, mediaIds.isEmpty() ? null : join(mediaIds),
                    join(post.hashtags), geotagIds(post), geotagLat(post), geotagLng(post), null, backdate(post), post.source));
        } catch (RetrofitError e) {
            return failed(e, null);
        }
    }

    /**
     * Posts a link to a wall and answers the new post's id.
     */
    public String createLinkPost(String wid, Post post, String sourceImageId) {
        List<String> mediaIds = uploadMedias(post, sourceImageId);
        if (mediaIds == null) {
            return null;
        }
        log("POST /wall/" + wid + "/link");
        try {
            return resultOf(wallApi.postWallLinkPosts(wid, post.caption, post.note, mediaIds.isEmpty() ? null : join(mediaIds),
                    join(post.hashtags), geotagIds(post), geotagLat(post), geotagLng(post), null, backdate(post), post.source,
                    post.sourceMedia, post.sourceType, post.sourceMetaTitle, post.sourceMetaDescription));
        } catch (RetrofitError e) {
            return failed(e, null);
        }
    }

    /**
     * Saves an edited post.
     */
    public Boolean submitPost(Post post) {
        log("POST /post/" + post.getID());
        // An edit sends the existing media ids as they are, with no upload, unlike createPost.
        List<String> mediaIds = new ArrayList<String>();
        if (post.medias != null) {
            for (Media media : post.medias) {
                mediaIds.add(media.getID());
            }
        }
        try {
            // A post without privacy sends null for that field.
            return isTrue(postApi.postPost(post.getID(), post.caption, post.note, join(post.hashtags), geotagIds(post),
                    backdate(post), post.privacy == null ? null : post.privacy.value, join(mediaIds)));
        } catch (RetrofitError e) {
            return failed(e, Boolean.FALSE);
        }
    }

    /**
     * Deletes a post.
     */
    public Boolean performAction(String pid) {
        log("DELETE /post/" + pid);
        try {
            return isTrue(postApi.deletePost(pid));
        } catch (RetrofitError e) {
            return failed(e, Boolean.FALSE);
        }
    }

    /**
     * Dismisses a tip from the home feed.
     */
    public Boolean requestAction(String pid) {
        log("POST /post/" + pid + "/dismiss");
        try {
            return isTrue(postApi.postPostDismiss(pid));
        } catch (RetrofitError e) {
            return failed(e, Boolean.FALSE);
        }
    }

    /**
     * Likes a post or a comment and answers the new likes count, null on failure.
     */
    public Integer like(String type, String id) {
        log("POST /" + type + "/" + id + "/likes");
        try {
            // The answer's result is the new count. A refused answer also gives null, the same as
            // a failure.
            return resultOf(postApi.postLikes(type, id));
        } catch (RetrofitError e) {
            return failed(e, null);
        }
    }

    public Integer unlike(String type, String id) {
        log("DELETE /" + type + "/" + id + "/likes");
        try {
            return resultOf(postApi.deleteLikes(type, id));
        } catch (RetrofitError e) {
            return failed(e, null);
        }
    }

    /**
     * A page of a post's comments, oldest first: {comments, next}.
     */
    public Bundle getPostComments(String pid, String cursor) {
        log("GET /post/" + pid + "/comments");
        try {
            return page("comments", postApi.getPostComments(pid, null, cursor));
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    /**
     * Comments on a post and answers the new comment's id.
     */
    public String postComment(String pid, String text) {
        log("POST /post/" + pid + "/comments");
        try {
            return resultOf(postApi.postPostComment(pid, text));
        } catch (RetrofitError e) {
            return failed(e, null);
        }
    }

    public Boolean updateComment(String cid, String text) {
        log("POST /comment/" + cid);
        try {
            return isTrue(postApi.postComment(cid, text));
        } catch (RetrofitError e) {
            return failed(e, Boolean.FALSE);
        }
    }

    public Boolean deleteComment(String cid) {
        log("DELETE /comment/" + cid);
        try {
            return isTrue(postApi.deleteComment(cid));
        } catch (RetrofitError e) {
            return failed(e, Boolean.FALSE);
        }
    }

    /**
     * Reports a post; reason is the reason's tag ("1".."3"), message the typed text.
     */
    public void reportPost(String pid, String reason, String message, Callback<BaseApiResponse<Boolean>> callback) {
        log("POST /post/" + pid + "/report");
        // Returns at once. The callback receives either the envelope or the RetrofitError, and
        // nothing is logged here on failure.
        postApi.postPostReport(pid, reason, message, callback);
    }

    public void loadRelatedMedia(String pid, String cursor, Callback<BaseApiResponse<Nextable<Media>>> callback) {
        log("GET /post/" + pid + "/related_medias");
        postApi.getPostRelatedMedias(pid, null, cursor, callback);
    }

    /////////////////////////////////////////////////////////////////////////
    // media
    /////////////////////////////////////////////////////////////////////////
    /**
     * Uploads an image not yet attached to a post and answers its media id.
     */
    public String uploadImage(Uri image) {
        log("POST /media");
        try {
            // The type "media" selects how the image is prepared. The answer's result is the
            // server media id that uploadMedias collects for a new post.
            return resultOf(mediaApi.postMedia(imageFile(image, "media")));
        } catch (RetrofitError e) {
            return failed(e, null);
        }
    }

    public void checkRotatable(String mid, Callback<BaseApiResponse<Boolean>> callback) {
        log("GET /media/" + mid + "/rotatable");
        mediaApi.getMediaRotatable(mid, callback);
    }

    public void rotateMedia(String mid, Callback<BaseApiResponse<Boolean>> callback) {
        log("POST /media/" + mid + "/rotate");
        mediaApi.postMediaRotate(mid, callback);
    }

    public Bundle requestUserMedias(String uid, String cursor) {
        log("GET /" + uid + "/medias");
        try {
            return page("medias", userApi.getUserMedias(uid, null, cursor));
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    public Bundle requestWallMedias(String wid, String cursor) {
        log("GET /wall/" + wid + "/medias");
        try {
            return page("medias", wallApi.getWallMedias(wid, null, cursor));
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    public Bundle requestTagMedias(String tag, String cursor) {
        log("GET /tag/" + tag + "/medias");
        try {
            return page("medias", mediaApi.getTagMedias(tag, null, cursor));
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    public Bundle requestWallTagMedias(String wid, String tag, String cursor) {
        log("GET /wall/" + wid + "/tags/" + tag + "/medias");
        try {
            return page("medias", mediaApi.getWallTagMedias(wid, tag, null, cursor));
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    /**
     * Medias taken between start and end (seconds), newest first when sort is 1.
     */
    public Bundle requestUserMediasByTime(String uid, String cursor, long start, long end, int sort) {
        log("GET /" + uid + "/medias/backdate");
        try {
            // start and end bound the backdate range in seconds; for example, 0 to 86400 covers
            // the first day after the epoch.
            return page("medias", userApi.getUserMediasBackdate(uid, null, cursor, start, end, sort));
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    public Bundle requestWallMediasByTime(String wid, String cursor, long start, long end, int sort) {
        log("GET /wall/" + wid + "/medias/backdate");
        try {
            return page("medias", wallApi.getWallMediasBackdate(wid, null, cursor, start, end, sort));
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // tags and topics
    /////////////////////////////////////////////////////////////////////////
    public List<String> getTags(String query) {
        log("GET /search/tags");
        try {
            return listOf(discoverApi.searchTags(query));
        } catch (RetrofitError e) {
            return failed(e, new ArrayList<String>());
        }
    }

    public List<String> getTagSuggestions(String query) {
        log("GET /tag/suggest");
        try {
            return listOf(discoverApi.getTagSuggest(query));
        } catch (RetrofitError e) {
            return failed(e, new ArrayList<String>());
        }
    }

    public Bundle getTagWalls(String tag, String cursor) {
        log("GET /tag/" + tag + "/walls");
        try {
            return page("walls", discoverApi.getTagWalls(tag, null, cursor));
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    public void getTrendingTopics(Callback<BaseApiResponse<Nextable<Topic>>> callback) {
        log("GET /topic/trending");
        discoverApi.getTopicTrending(callback);
    }

    public void getTopicWalls(String topicId, int page, Callback<BaseApiResponse<Nextable<Wall>>> callback) {
        log("GET /topic/" + topicId + "/walls");
        discoverApi.getTopicWalls(topicId, page, callback);
    }

    /**
     * Topic lists page by number: "next" is the next page number as text.
     */
    public Bundle requestTopicWalls(String topicId, int page) {
        log("GET /topic/" + topicId + "/walls");
        try {
            // page stores "next" as the server sends it, which for topic lists is the following
            // page number as text.
            return page("walls", discoverApi.getTopicWalls(topicId, page));
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    public Bundle requestTopicPosts(String topicId, int page) {
        log("GET /topic/" + topicId + "/posts");
        try {
            return page("posts", discoverApi.getTopicPosts(topicId, page));
        } catch (RetrofitError e) {
            return errorBundle(e);
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // places and version
    /////////////////////////////////////////////////////////////////////////
    public Geotag getGeotag(String id) {
        log("GET /geotag/" + id);
        try {
            return resultOf(geotagApi.getGeotag(id));
        } catch (RetrofitError e) {
            return failed(e, null);
        }
    }

    public List<Geotag> getNearbyGeotags(double lat, double lng) {
        log("GET /geotag/nearby");
        try {
            return listOf(geotagApi.getGeotagNearby(lat, lng));
        } catch (RetrofitError e) {
            return failed(e, new ArrayList<Geotag>());
        }
    }

    public List<Geotag> searchGeotags(String query) {
        log("GET /geotag/search");
        try {
            return listOf(geotagApi.searchGeotags(query));
        } catch (RetrofitError e) {
            return failed(e, new ArrayList<Geotag>());
        }
    }

    /**
     * The latest app version the server knows.
     */
    public String getLatestVersion() {
        log("GET /version/android");
        try {
            // Null both on failure and on an empty answer, so a caller cannot tell the two apart.
            return resultOf(discoverApi.getVersion());
        } catch (RetrofitError e) {
            return failed(e, null);
        }
    }
}
