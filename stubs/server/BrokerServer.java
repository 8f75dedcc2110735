// Backend stand-in: the broker app's server, on the JDK's HTTP server, with in-memory state loaded from seed.json.
package server;

/*
 * Endpoints. Paths are relative to url() (ends with "/"). Query parameter names match in any case;
 * a list parameter may repeat or be comma-separated. JSON bodies use the keys below (PascalCase).
 * "env" = {StatusTag:"Success", Message:null, ActionRequestID, Result}; "plain" = the VO's JSON as is.
 * Paged lists take ?page (1-based, default 1) & pageSize (default 8) and answer
 * Result {TotalCount, ItemsCount, PageIndex, PageSize, PageMax, Items[]}, newest first.
 * (A) = needs "Authorization: Bearer <access_token>"; without a known token: 401, StatusTag "Unauthorized".
 * Failures answer env with StatusTag "Failed", a Chinese Message and Result null: 400 refused (also a malformed body),
 * 403 duplicate, 404 unknown id or path. Successes without payload answer Result {}.
 * Money is in fen. Dates "yyyy-MM-ddTHH:mm:ss"; banner and cover windows carry a zone ("+08:00").
 *
 * ACCOUNT
 * POST connect/token       form grant_type=password, username (phone), password, client_id
 *                          -> plain {access_token, token_type:"Bearer", expires_in, refresh_token} (TokenVO);
 *                          400 {error:"invalid_grant", error_description} wrong phone/password;
 *                          400 {error:"unsupported_grant_type"} other grants
 * POST api/Account/SendVerifyCode      {PhoneNumber, Type}  Type (number or string) 1 register, 2 find password, 3 bind phone
 *                          -> env RegisterCodeVO (Result {}); stores a 6-digit code (lastCode(phone)), sends nothing;
 *                          400 bad phone, unknown Type, 1/3 phone registered, 2 phone not registered
 * POST api/Account/Register            {PhoneNumber, VerifyCode, Password, ClientId}  code of Type 1 or 3
 *                          -> env RegisterVO Result {Token:{AccessToken, TokenType, ExpiresIn, RefreshToken, Json:{access_token,
 *                          token_type, expires_in, refresh_token}, Raw, IsError, HttpStatusCode}, UserId}; 400 wrong code, registered
 * POST api/Account/ResetPassword       {PhoneNumber, VerifyCode, NewPassword}  code of Type 2 -> env FindPswdVO {}; 400
 * POST api/Account/ChangePassword (A)  {OldPassword, NewPassword} -> env ChangePswdVO Result {Token:{as Register}};
 *                          the user's old tokens stop working; 400 wrong old password
 * GET  api/Account/CheckUserPhone      ?phoneNumber -> env CheckUserPhoneVO Result {IsRegisted}
 * POST api/Account/BindExternalLogin (A) {Code, Provider ("weixin"), ClientId} -> env BindExternalLoginVO {};
 *                          the (Provider, Code) pair now logs this user in; 400 empty Code
 * POST api/Account/ExternalLogin       {Code, Provider, ClientId} -> env in RegisterVO's shape {Token:{...}, UserId};
 *                          404 "not bound" when no user bound that code
 * GET  api/Account/UserInfo (A)        -> env Result {Claims:[{Key,Value}] keys sub, name (= NickName), preferred_username,
 *                          phone_number, emails, role; NickName, HeadImgUrl, IntroducerID} (all strings)
 * PUT  api/Account/NickName (A)        {NickName} -> env UpdateNIckNameVO {}; 400 empty
 * POST api/Account/Avatar (A)          multipart/form-data (first part) or raw image bytes -> env UpdateAvatarVO
 *                          Result {HeadImgUrl}; the image is served at that URL (files/...); 400 empty
 * GET  api/Account (A)                 -> env AccountVO Result {AccountData:{ID, UserID, UserPhone, Balance, SettledCommission,
 *                          AuditingCommission, HasPassword, BankAccountName, BankName, BankAccountNo, BranchName}}
 * POST api/Account/PayPassword/VerifyCode (A)  -> env PayPswdVeryCodeVO {}; code to the user's phone (lastCode)
 * POST api/Account/PayPassword (A)     {VerifyCode, Password} -> env PayPswdCreateVO {}; 400 wrong code
 * POST api/Account/PayPassword/Check (A) {Password} -> env CheckAccountPswdVO {}; 400 none set / wrong
 * PUT  api/Account/PayPassword (A)     {OldPassword, NewPassword} -> env UpdatePayPswdVO {}; 400 none set / wrong old
 * POST api/WithdrawApplies (A)         {BankName, BankAccountName, BankAccountNo, BranchName, Amount (fen, string or number),
 *                          PayPassword} -> env WithDrawalVO {}; records the apply (Progress 0) and a flow, lowers Balance,
 *                          keeps the bank fields on the account; 400 bank fields missing, no/wrong pay password,
 *                          Amount < 100, Amount > Balance ("余额不足")
 * GET  api/WithdrawApplies (A)         paged -> env WithdrawalRecordVO (Items {ID, ApplyNo, Amount, BankName, BankAccountName,
 *                          BankAccountNo, DateTime, Progress 0/10/20/-1})
 * GET  api/WithdrawApplies/{id} (A)    -> env WithdrawalRecordItemVO Result {WithdrawApplyData:{..., FailCause}}; 404
 * GET  api/AccountFlows (A)            paged -> env AccountDetailsVO (Items {ID, AccountID, FlowType, Amount (+in/-out), Balance,
 *                          DateTime, Descriptions})
 * GET  api/AccountFlows/{id} (A)       -> env AccountDetailsItemVO Result {AccountFlowData:{..., Descriptions[{Key,Value}]}}; 404
 * GET  api/Commissions (A)             ?status 0 settled (Progress 99) | 1 auditing (Progress 50/60/70), paged
 *                          -> env CommissionItemVO (Items = referrals with Customer, House, LaunchProject, DealProject,
 *                          PreCommission, PostCommission, Deal*)
 * POST api/Feedbacks (A)               {Content} -> env FeedbackVO Result {FeedbackID}; 400 empty
 * GET  api/Messages/UnreadCount (A)    -> env MessageCountVO Result {Count}
 * GET  api/Messages (A)                paged -> env MessageListVO (Items {ID, SenderID, ReceiverID, SendedDateTime, Title, Body,
 *                          IsReaded, RedirectUrl})
 * POST api/Messages/Read (A)           {ID} marks that message read, {} marks all -> env ReadMessageVO {}; 404 unknown ID
 * HOME
 * POST api/Projects/Search             {City, Filters} ?page&pageSize -> env HomeProjectVO (published projects of City,
 *                          by Weight; Result null for a city not among Cities). City: a name, "市" optional. Filters: JSON
 *                          array (or a string of it) of {Name: section Name, Values:[value Value...]}: values of a section OR,
 *                          sections AND.
 * GET  api/Projects                    ?keyword&page&pageSize -> env HomeProjectVO (name or house name contains keyword)
 * GET  api/Projects/Filters            ?city -> plain ProjectFilterVO {Sections:[{Name, Values:[{Name, Value}]}]}:
 *                          "区域" (HouseCounty), "均价" (Value "min-max" 元/m², max may be empty), "特色" (ProjectTags Name)
 * GET  api/Projects/{id}               -> env ProjectDetailsVO Result {ProjectData}; 404
 * GET  api/Banners                     -> plain HomeBannerVO {Items:[{CoverUrl, RedirectUrl, StartDateTime, EndDateTime}]}
 *                          (every banner; some are outside their window)
 * GET  api/Cities                      -> plain CityPO {Cities:[{Name, Value, Group, Pinyin}]}
 * GET  api/HotSearch                   -> plain HotSearchVO {Words:[{Name, Value}]}
 * GET  api/Houses/{houseId}/Photos     ?tag (optional: only photos with that tag) -> env HousePhotoVO (all, one page)
 * GET  api/RoomTypes/Photos            ?ids=a,b -> env HouseRoomTypeListVO Items [{ID, Title, Url, Index, PhotoTags,
 *                          RoomType:{ID, Name, Room, BuildingSpace, Price, Amount, ...}}] in the order of ids; 404 unknown
 * GET  api/RoomTypes/{id}/Tags         -> env HouseRoomTypeTagVO Items [{ID, Name, BackColor, ForeColor}]; 404
 * CUSTOMER
 * GET  api/Customers (A)               ?query (name or phone), progresses (e.g. 0,10), isCanceled, page, pageSize
 *                          -> env CustomerVO (Items {ID, Name, Sex, Phone, IdentityCard, Referrals[]}). No progresses
 *                          and not isCanceled: all; progresses: a live referral in them; isCanceled: a canceled referral
 * GET  api/Customers/{id} (A)          -> env CustomerInfoVO Result {CustomerData:{..., Referrals:[{ID, Progress, IsCanceled,
 *                          Introducer, House, LaunchProject, ReferralLogs, ReferralDateTime, Deal*...}]}}; 404
 * GET  api/Referrals/{id}/Contract (A) -> env ReferralContractVO Result {ContractData:{DateTime, RoomNumber, Space, Price, Amount,
 *                          Remarks, RoomTypeID}, CustomerData}; 404 unknown or not contracted (Progress < 40)
 * POST api/Referrals (A)               {LaunchProjectID, Name, Sex, IdentityCard, Phone, IsTakenBySelf, Remark}
 *                          -> env RecommandResultVO Result {ReferralID}; creates (or reuses by phone) the customer and a
 *                          referral (Progress 0); 403 phone already recommended to that project; 400 no name/bad phone; 404
 * INFRA
 * GET  App/version.json                -> plain AppInfoVO {version, target (apk URL), hash (MD5 hex, lower case), updatelog}
 * GET  App/Download/broker-{version}.apk  -> the apk bytes (generated at start)
 * GET  App/covers.json                 -> plain AdvertisementVO {Covers:{Default, Guest, Items[]}}
 * GET  api/Version/Latest              -> env com.aizatao.api.model.Version {Number, Name, Uri (apk URL), Description, UpdateTime}
 * GET  App/index.html, App/userAgreement.html, App/promotion.html, Share/House/index.html?HouseID&IntroducerID  -> HTML
 * GET  img/{name}                      -> a generated PNG (seed image URLs); GET files/{name} -> an uploaded file
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BrokerServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    interface Api {
        void handle(Call c) throws IOException;
    }

    private static class Route {
        final String method;
        final Pattern path;
        final Api api;

        Route(String method, String path, Api api) {
            this.method = method;
            this.path = Pattern.compile(path.replace("{}", "([^/]+)"));
            this.api = api;
        }
    }

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    final JsonObject state;
    final Map<String, String> tokens = new ConcurrentHashMap<>();   // access token -> user ID
    final Map<String, String> codes = new ConcurrentHashMap<>();    // phone|type -> code
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final byte[] apk = new byte[4096];

    private BrokerServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // State is read anew from the bundled seed.json on every start and kept only in memory, so
        // changes do not outlive the server.
        Scanner in = new Scanner(BrokerServer.class.getResourceAsStream("/server/seed.json"), "UTF-8").useDelimiter("\\A");
        state = GSON.fromJson(in.next().replace("{base}", url()), JsonObject.class);
        for (JsonElement p : list("Projects")) {
            JsonObject project = p.getAsJsonObject();
            for (Map.Entry<String, JsonElement> d : state.getAsJsonObject("ProjectDefaults").entrySet()) {
                if (!project.has(d.getKey())) project.add(d.getKey(), d.getValue().deepCopy());
            }
            int photos = 0;
            for (JsonElement ph : list("Photos")) {
                if (str(ph, "HouseID").equals(str(project.get("House"), "ID"))) photos++;
            }
            project.addProperty("HousePhotoCount", photos);
        }
        // The apk is 4096 bytes of noise, not an installable package; the fixed seed 7 yields the
        // same bytes, and so the same MD5, on every start.
        new Random(7).nextBytes(apk);
        state.getAsJsonObject("App").addProperty("hash", md5(apk));   // the release's published hash
        AccountApi.routes(this);
        HomeApi.routes(this);
        CustomerApi.routes(this);
        InfraApi.routes(this);
        http.createContext("/", this::dispatch);
    }

    public static BrokerServer start(int port) {
        try {
            BrokerServer server = new BrokerServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last verify code "sent" to this phone (any type), or null. */
    public String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** The live state: Users, Customers, Referrals, Projects, AccountFlows, WithdrawApplies, Messages, Feedbacks, ... */
    public JsonObject state() {
        return state;
    }

    void on(String method, String path, Api api) {
        routes.add(new Route(method, path, api));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            for (Route r : routes) {
                Matcher m = r.path.matcher(path);
                if (r.method.equals(ex.getRequestMethod()) && m.matches()) {
                    r.api.handle(new Call(this, ex, m));
                    return;
                }
            }
            throw Call.refuse(404, "接口不存在");
        } catch (Call.Refused e) {
            send(ex, e.status, envelope(e.tag, e.getMessage(), null));
        } catch (JsonParseException | NumberFormatException | IllegalStateException e) {
            send(ex, 400, envelope("Failed", "请求格式错误", null));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, envelope("Failed", "服务器错误", null));
        } finally {
            ex.close();
        }
    }

    static JsonObject envelope(String tag, String message, JsonElement result) {
        return obj("StatusTag", tag, "Message", message, "ActionRequestID", id(), "Result", result);
    }

    static void send(HttpExchange ex, int status, JsonElement json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }

    String sendCode(String phone, String type) {
        String code = String.format("%06d", new Random().nextInt(1000000));
        codes.put(phone + "|" + type, code);
        lastCodes.put(phone, code);
        return code;
    }

    /** Takes the stored code of one of the types if it matches, or refuses. */
    void useCode(String phone, String code, String... types) {
        for (String type : types) {
            if (code != null && code.equals(codes.get(phone + "|" + type))) {
                codes.remove(phone + "|" + type);
                return;
            }
        }
        throw Call.refuse(400, "验证码错误");
    }

    JsonArray list(String name) {
        return state.getAsJsonArray(name);
    }

    /** The list's items whose key equals value (all items when key is null), newest (last added) first. */
    List<JsonObject> where(String name, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray all = list(name);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            if (key == null || value.equals(str(o, key))) out.add(o);
        }
        return out;
    }

    JsonObject byId(String name, String id) {
        List<JsonObject> found = where(name, "ID", id == null ? "" : id);
        if (found.isEmpty()) throw Call.refuse(404, "记录不存在");
        return found.get(0);
    }

    JsonObject userByPhone(String phone) {
        List<JsonObject> found = where("Users", "Phone", phone == null ? "" : phone);
        return found.isEmpty() ? null : found.get(0);
    }

    static String str(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long num(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    /** A JSON object of key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }

    static String id() {
        return UUID.randomUUID().toString();
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
