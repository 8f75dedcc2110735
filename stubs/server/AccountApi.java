// Backend stand-in: account and profile calls (login, codes, register, passwords, user info, wallet, withdrawal, messages).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.BrokerServer.id;
import static server.BrokerServer.now;
import static server.BrokerServer.num;
import static server.BrokerServer.obj;
import static server.BrokerServer.str;

class AccountApi {
    static void routes(BrokerServer s) {
        s.on("POST", "connect/token", AccountApi::token);
        s.on("POST", "api/Account/SendVerifyCode", AccountApi::sendCode);
        s.on("POST", "api/Account/Register", AccountApi::register);
        s.on("POST", "api/Account/ResetPassword", AccountApi::resetPassword);
        s.on("POST", "api/Account/ChangePassword", AccountApi::changePassword);
        s.on("GET", "api/Account/CheckUserPhone", c -> c.ok(obj("IsRegisted", c.srv.userByPhone(c.param("phoneNumber")) != null)));
        s.on("POST", "api/Account/BindExternalLogin", AccountApi::bindExternal);
        s.on("POST", "api/Account/ExternalLogin", AccountApi::externalLogin);
        s.on("GET", "api/Account/UserInfo", AccountApi::userInfo);
        s.on("PUT", "api/Account/NickName", AccountApi::nickName);
        s.on("POST", "api/Account/Avatar", AccountApi::avatar);
        s.on("GET", "api/Account", AccountApi::account);
        s.on("POST", "api/Account/PayPassword/VerifyCode", c -> {
            c.srv.sendCode(str(c.user(), "Phone"), "pay");
            c.ok();
        });
        s.on("POST", "api/Account/PayPassword", AccountApi::createPayPassword);
        s.on("POST", "api/Account/PayPassword/Check", c -> {
            checkPayPassword(c.user(), c.str("Password"));
            c.ok();
        });
        s.on("PUT", "api/Account/PayPassword", c -> {
            JsonObject user = c.user();
            checkPayPassword(user, c.str("OldPassword"));
            user.addProperty("PayPassword", c.str("NewPassword"));
            c.ok();
        });
        s.on("POST", "api/WithdrawApplies", AccountApi::withdraw);
        s.on("GET", "api/WithdrawApplies", c -> c.page(c.srv.where("WithdrawApplies", "UserID", str(c.user(), "ID"))));
        s.on("GET", "api/WithdrawApplies/{}", c -> c.ok(obj("WithdrawApplyData", mine(c, "WithdrawApplies", c.arg(1)))));
        s.on("GET", "api/AccountFlows", c -> c.page(c.srv.where("AccountFlows", "UserID", str(c.user(), "ID"))));
        s.on("GET", "api/AccountFlows/{}", c -> c.ok(obj("AccountFlowData", mine(c, "AccountFlows", c.arg(1)))));
        s.on("GET", "api/Commissions", c -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject r : CustomerApi.referrals(c.srv, c.user(), c.param("status", 0) == 0 ? SETTLED : AUDITING)) {
                items.add(CustomerApi.out(c.srv, r, true));
            }
            c.page(items);
        });
        s.on("POST", "api/Feedbacks", AccountApi::feedback);
        s.on("GET", "api/Messages/UnreadCount", c -> {
            int count = 0;
            for (JsonObject m : c.srv.where("Messages", "UserID", str(c.user(), "ID"))) {
                if (!m.get("IsReaded").getAsBoolean()) count++;
            }
            c.ok(obj("Count", count));
        });
        s.on("GET", "api/Messages", c -> c.page(c.srv.where("Messages", "UserID", str(c.user(), "ID"))));
        s.on("POST", "api/Messages/Read", AccountApi::read);
    }

    static final int[] SETTLED = {99}, AUDITING = {50, 60, 70};

    private static void token(Call c) throws IOException {
        Map<String, List<String>> form = Call.decode(new String(c.body, StandardCharsets.UTF_8));
        // Only the password grant is served; client_id in the form is never read, and no other
        // grant type, refresh included, gets past this check.
        if (!form.containsKey("grant_type") || !"password".equals(form.get("grant_type").get(0))) {
            BrokerServer.send(c.ex, 400, obj("error", "unsupported_grant_type"));
            return;
        }
        JsonObject user = c.srv.userByPhone(form.containsKey("username") ? form.get("username").get(0) : null);
        if (user == null || !form.containsKey("password") || !form.get("password").get(0).equals(str(user, "Password"))) {
            BrokerServer.send(c.ex, 400, obj("error", "invalid_grant", "error_description", "用户名或密码错误"));
            return;
        }
        BrokerServer.send(c.ex, 200, issue(c.srv, user));
    }

    /** A new OAuth token for the user. */
    private static JsonObject issue(BrokerServer srv, JsonObject user) {
        // Only the user ID is kept for the access token, with no expiry, so expires_in is a fixed
        // figure nothing here checks; the refresh token is not stored at all, so it can never be
        // redeemed.
        String token = id().replace("-", "");
        srv.tokens.put(token, str(user, "ID"));
        return obj("access_token", token, "token_type", "Bearer", "expires_in", 2592000, "refresh_token", id().replace("-", ""));
    }

    /** The answer of register, external login and change password: {Token:{...}, UserId}. */
    private static JsonObject tokenResult(BrokerServer srv, JsonObject user) {
        JsonObject token = issue(srv, user);
        return obj("Token", obj("AccessToken", token.get("access_token"), "TokenType", token.get("token_type"),
                "ExpiresIn", token.get("expires_in"), "RefreshToken", token.get("refresh_token"), "Json", token, "Raw", token.toString(),
                "IsError", false, "HttpStatusCode", 200), "UserId", str(user, "ID"));
    }

    private static void sendCode(Call c) throws IOException {
        String phone = c.str("PhoneNumber"), type = c.str("Type");
        if (phone == null || !phone.matches("1\\d{10}")) throw Call.refuse(400, "手机号格式不正确");
        boolean registered = c.srv.userByPhone(phone) != null;
        if ("1".equals(type) || "3".equals(type)) {
            if (registered) throw Call.refuse(400, "该手机号已注册");
        } else if ("2".equals(type)) {
            if (!registered) throw Call.refuse(400, "该手机号未注册");
        } else {
            throw Call.refuse(400, "验证码类型错误");
        }
        c.srv.sendCode(phone, type);
        c.ok();
    }

    private static void register(Call c) throws IOException {
        String phone = c.str("PhoneNumber");
        if (c.srv.userByPhone(phone) != null) throw Call.refuse(400, "该手机号已注册");
        c.srv.useCode(phone, c.str("VerifyCode"), "1", "3");
        JsonObject user = obj("ID", id(), "Phone", phone, "Password", c.str("Password"), "PayPassword", null,
                "NickName", phone, "HeadImgUrl", "", "IntroducerID", String.valueOf(100000 + c.srv.list("Users").size() + 1),
                "Email", "", "Balance", 0, "BankAccountName", null, "BankName", null, "BankAccountNo", null, "BranchName", null);
        c.srv.list("Users").add(user);
        c.ok(tokenResult(c.srv, user));
    }

    private static void resetPassword(Call c) throws IOException {
        JsonObject user = c.srv.userByPhone(c.str("PhoneNumber"));
        if (user == null) throw Call.refuse(400, "该手机号未注册");
        c.srv.useCode(str(user, "Phone"), c.str("VerifyCode"), "2");
        user.addProperty("Password", c.str("NewPassword"));
        c.ok();
    }

    private static void changePassword(Call c) throws IOException {
        JsonObject user = c.user();
        if (!str(user, "Password").equals(c.str("OldPassword"))) throw Call.refuse(400, "原密码错误");
        user.addProperty("Password", c.str("NewPassword"));
        c.srv.tokens.values().removeIf(str(user, "ID")::equals);
        c.ok(tokenResult(c.srv, user));
    }

    private static void bindExternal(Call c) throws IOException {
        JsonObject user = c.user();
        if (c.str("Code") == null || c.str("Code").isEmpty()) throw Call.refuse(400, "授权码不能为空");
        // No provider is contacted: any non-empty Code is stored as the key Provider:Code, and
        // externalLogin later just looks that key up.
        c.srv.state.getAsJsonObject("ExternalLogins").addProperty(c.str("Provider") + ":" + c.str("Code"), str(user, "ID"));
        c.ok();
    }

    private static void externalLogin(Call c) throws IOException {
        JsonElement userId = c.srv.state.getAsJsonObject("ExternalLogins").get(c.str("Provider") + ":" + c.str("Code"));
        if (userId == null) throw Call.refuse(404, "该微信账号尚未绑定手机号");
        c.ok(tokenResult(c.srv, c.srv.byId("Users", userId.getAsString())));
    }

    private static void userInfo(Call c) throws IOException {
        JsonObject user = c.user();
        JsonArray claims = new JsonArray();
        String[] keys = {"sub", "ID", "name", "NickName", "preferred_username", "Phone", "phone_number", "Phone",
                "emails", "Email", "role", "Role"};
        for (int i = 0; i < keys.length; i += 2) {
            if (str(user, keys[i + 1]) != null && !str(user, keys[i + 1]).isEmpty()) {
                claims.add(obj("Key", keys[i], "Value", str(user, keys[i + 1])));
            }
        }
        c.ok(obj("Claims", claims, "NickName", str(user, "NickName"), "HeadImgUrl", str(user, "HeadImgUrl"),
                "IntroducerID", str(user, "IntroducerID")));
    }

    private static void nickName(Call c) throws IOException {
        JsonObject user = c.user();
        if (c.str("NickName") == null || c.str("NickName").trim().isEmpty()) throw Call.refuse(400, "昵称不能为空");
        user.addProperty("NickName", c.str("NickName").trim());
        c.ok();
    }

    private static void avatar(Call c) throws IOException {
        JsonObject user = c.user();
        byte[] image = c.body;
        String type = c.ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("boundary=")) {
            // the first part's content: after its blank line, up to the next boundary
            String text = new String(c.body, StandardCharsets.ISO_8859_1);
            int start = text.indexOf("\r\n\r\n") + 4;
            int end = text.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), start);
            image = start < 4 || end < 0 ? new byte[0] : text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
        }
        if (image.length == 0) throw Call.refuse(400, "图片不能为空");
        String name = "avatar-" + id() + ".jpg";
        // The bytes are kept in memory under a generated .jpg name whatever they hold; nothing
        // checks that they are an image.
        c.srv.files.put(name, image);
        user.addProperty("HeadImgUrl", c.srv.url() + "files/" + name);
        c.ok(obj("HeadImgUrl", str(user, "HeadImgUrl")));
    }

    private static void account(Call c) throws IOException {
        JsonObject user = c.user();
        long settled = 0, auditing = 0;
        for (JsonObject r : CustomerApi.referrals(c.srv, user, SETTLED)) settled += num(r, "PreCommission") + num(r, "PostCommission");
        for (JsonObject r : CustomerApi.referrals(c.srv, user, AUDITING)) auditing += num(r, "PreCommission") + num(r, "PostCommission");
        c.ok(obj("AccountData", obj("ID", str(user, "ID"), "UserID", str(user, "ID"), "UserPhone", str(user, "Phone"),
                "Balance", num(user, "Balance"), "SettledCommission", settled, "AuditingCommission", auditing,
                "HasPassword", str(user, "PayPassword") != null, "BankAccountName", str(user, "BankAccountName"),
                "BankName", str(user, "BankName"), "BankAccountNo", str(user, "BankAccountNo"), "BranchName", str(user, "BranchName"))));
    }

    private static void createPayPassword(Call c) throws IOException {
        JsonObject user = c.user();
        c.srv.useCode(str(user, "Phone"), c.str("VerifyCode"), "pay");
        user.addProperty("PayPassword", c.str("Password"));
        c.ok();
    }

    private static void checkPayPassword(JsonObject user, String password) {
        if (str(user, "PayPassword") == null) throw Call.refuse(400, "请先设置支付密码");
        if (!str(user, "PayPassword").equals(password)) throw Call.refuse(400, "支付密码错误");
    }

    private static void withdraw(Call c) throws IOException {
        JsonObject user = c.user();
        String[] bank = {"BankName", "BankAccountName", "BankAccountNo", "BranchName"};
        for (String key : bank) {
            if (c.str(key) == null || c.str(key).trim().isEmpty()) throw Call.refuse(400, "请填写完整的银行卡信息");
        }
        checkPayPassword(user, c.str("PayPassword"));
        long amount = Math.round(Double.parseDouble(c.str("Amount") == null ? "0" : c.str("Amount")));
        if (amount < 100) throw Call.refuse(400, "提现金额不能小于1元");
        if (amount > num(user, "Balance")) throw Call.refuse(400, "余额不足");
        long balance = num(user, "Balance") - amount;
        user.addProperty("Balance", balance);
        for (String key : bank) user.addProperty(key, c.str(key).trim());
        String applyNo = "W" + now().replaceAll("\\D", "") + (c.srv.list("WithdrawApplies").size() + 1);
        String card = str(user, "BankAccountNo");
        c.srv.list("WithdrawApplies").add(obj("ID", id(), "UserID", str(user, "ID"), "ApplyNo", applyNo, "Amount", amount,
                "BankName", str(user, "BankName"), "BankAccountName", str(user, "BankAccountName"), "BankAccountNo", card,
                "BranchName", str(user, "BranchName"), "DateTime", now(), "Progress", 0, "FailCause", null));
        JsonArray descriptions = new JsonArray();
        descriptions.add(obj("Key", "类型", "Value", "提现"));
        descriptions.add(obj("Key", "提现单号", "Value", applyNo));
        descriptions.add(obj("Key", "银行卡", "Value", str(user, "BankName") + "(" + card.substring(Math.max(0, card.length() - 4)) + ")"));
        c.srv.list("AccountFlows").add(obj("ID", id(), "UserID", str(user, "ID"), "AccountID", str(user, "ID"), "FlowType", "提现",
                "Amount", -amount, "Balance", balance, "DateTime", now(), "Descriptions", descriptions));
        c.ok();
    }

    /** The record of the list if it is the caller's. */
    private static JsonObject mine(Call c, String list, String id) {
        JsonObject o = c.srv.byId(list, id);
        if (!str(o, "UserID").equals(str(c.user(), "ID"))) throw Call.refuse(404, "记录不存在");
        return o;
    }

    private static void feedback(Call c) throws IOException {
        JsonObject user = c.user();
        if (c.str("Content") == null || c.str("Content").trim().isEmpty()) throw Call.refuse(400, "反馈内容不能为空");
        JsonObject feedback = obj("ID", id(), "UserID", str(user, "ID"), "Content", c.str("Content"), "DateTime", now());
        c.srv.list("Feedbacks").add(feedback);
        c.ok(obj("FeedbackID", str(feedback, "ID")));
    }

    private static void read(Call c) throws IOException {
        JsonObject user = c.user();
        String messageId = c.str("ID");
        if (messageId != null) mine(c, "Messages", messageId);
        for (JsonObject m : c.srv.where("Messages", "UserID", str(user, "ID"))) {
            if (messageId == null || messageId.equals(str(m, "ID"))) m.addProperty("IsReaded", true);
        }
        c.ok();
    }
}
