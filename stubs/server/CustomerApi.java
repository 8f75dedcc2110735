// Backend stand-in: customer calls (lists by progress, search, detail with referrals, contract, recommendation).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static server.BrokerServer.id;
import static server.BrokerServer.now;
import static server.BrokerServer.num;
import static server.BrokerServer.obj;
import static server.BrokerServer.str;

class CustomerApi {
    static void routes(BrokerServer s) {
        s.on("GET", "api/Customers", CustomerApi::customers);
        s.on("GET", "api/Customers/{}", c -> c.ok(obj("CustomerData", customer(c.srv, mine(c, c.arg(1)), true))));
        s.on("GET", "api/Referrals/{}/Contract", CustomerApi::contract);
        s.on("POST", "api/Referrals", CustomerApi::recommend);
    }

    /** The user's live (not canceled) referrals whose Progress is one of progresses. */
    static List<JsonObject> referrals(BrokerServer srv, JsonObject user, int[] progresses) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject customer : srv.where("Customers", "UserID", str(user, "ID"))) {
            for (JsonObject r : srv.where("Referrals", "CustomerID", str(customer, "ID"))) {
                for (int p : progresses) if (!r.get("IsCanceled").getAsBoolean() && num(r, "Progress") == p) out.add(r);
            }
        }
        return out;
    }

    /** A referral as the app reads it: with its introducer, house, project and, if asked, customer. */
    static JsonObject out(BrokerServer srv, JsonObject referral, boolean withCustomer) {
        JsonObject o = referral.deepCopy();
        JsonObject project = srv.byId("Projects", str(referral, "LaunchProjectID"));
        JsonObject customer = srv.byId("Customers", str(referral, "CustomerID"));
        JsonObject broker = srv.byId("Users", str(customer, "UserID"));
        o.add("Introducer", obj("UserID", str(broker, "ID"), "ID", str(broker, "IntroducerID"), "Phone", str(broker, "Phone"),
                "Name", str(broker, "NickName"), "Channel", 0));
        o.add("House", project.get("House"));
        o.add("LaunchProject", project);
        o.add("DealProject", referral.has("DealDateTime") ? project : null);
        o.add("Customer", withCustomer ? customer(srv, customer, false) : null);
        return o;
    }

    private static JsonObject customer(BrokerServer srv, JsonObject customer, boolean withReferrals) {
        JsonObject o = customer.deepCopy();
        JsonArray referrals = new JsonArray();
        for (JsonObject r : srv.where("Referrals", "CustomerID", str(customer, "ID"))) referrals.add(out(srv, r, false));
        o.add("Referrals", withReferrals ? referrals : null);
        return o;
    }

    private static JsonObject mine(Call c, String customerId) {
        JsonObject customer = c.srv.byId("Customers", customerId);
        if (!str(customer, "UserID").equals(str(c.user(), "ID"))) throw Call.refuse(404, "客户不存在");
        return customer;
    }

    private static void customers(Call c) throws IOException {
        String query = c.param("query");
        List<String> progresses = c.params("progresses");
        boolean canceled = "true".equalsIgnoreCase(c.param("isCanceled"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject customer : c.srv.where("Customers", "UserID", str(c.user(), "ID"))) {
            if (query != null && !str(customer, "Name").contains(query) && !str(customer, "Phone").contains(query)) continue;
            boolean keep = !canceled && progresses.isEmpty();
            for (JsonObject r : c.srv.where("Referrals", "CustomerID", str(customer, "ID"))) {
                boolean isCanceled = r.get("IsCanceled").getAsBoolean();
                keep |= canceled ? isCanceled : !isCanceled && progresses.contains(String.valueOf(num(r, "Progress")));
            }
            if (keep) items.add(customer(c.srv, customer, true));
        }
        c.page(items);
    }

    private static void contract(Call c) throws IOException {
        JsonObject referral = c.srv.byId("Referrals", c.arg(1));
        JsonObject customer = mine(c, str(referral, "CustomerID"));
        if (num(referral, "Progress") < 40 || !referral.has("DealDateTime")) throw Call.refuse(404, "该推荐尚未签约");
        c.ok(obj("ContractData", obj("DateTime", referral.get("DealDateTime"), "RoomNumber", referral.get("DealRoomNumber"),
                "Space", referral.get("DealSpace"), "Price", referral.get("DealPrice"), "Amount", referral.get("DealAmount"),
                "Remarks", referral.get("DealRemark"), "RoomTypeID", referral.get("DealRoomType")),
                "CustomerData", customer(c.srv, customer, false)));
    }

    private static void recommend(Call c) throws IOException {
        JsonObject user = c.user();
        String name = c.str("Name"), phone = c.str("Phone");
        if (name == null || name.trim().isEmpty()) throw Call.refuse(400, "请输入客户姓名");
        if (phone == null || !phone.matches("1\\d{10}")) throw Call.refuse(400, "手机号格式不正确");
        JsonObject project = c.srv.byId("Projects", c.str("LaunchProjectID"));
        for (JsonObject r : c.srv.where("Referrals", "LaunchProjectID", str(project, "ID"))) {
            if (!r.get("IsCanceled").getAsBoolean() && phone.equals(str(c.srv.byId("Customers", str(r, "CustomerID")), "Phone"))) {
                throw Call.refuse(403, "该客户已被推荐至此项目，请勿重复推荐");
            }
        }
        JsonObject customer = null;
        for (JsonObject o : c.srv.where("Customers", "UserID", str(user, "ID"))) if (phone.equals(str(o, "Phone"))) customer = o;
        if (customer == null) {
            customer = obj("ID", id(), "UserID", str(user, "ID"), "Name", name.trim(), "Sex", c.str("Sex"), "Phone", phone,
                    "IdentityCard", c.str("IdentityCard"));
            c.srv.list("Customers").add(customer);
        }
        JsonArray logs = new JsonArray();
        logs.add(obj("Signal", "报备", "DateTime", now(), "Remark", c.str("Remark")));
        JsonObject referral = obj("ID", id(), "CustomerID", str(customer, "ID"), "LaunchProjectID", str(project, "ID"), "Progress", 0,
                "IsCanceled", false, "IsTakenBySelf", "true".equalsIgnoreCase(c.str("IsTakenBySelf")), "Remark", c.str("Remark"),
                "ReferralDateTime", now(), "LastActiveDateTime", now(), "Channel", 0, "ReportStatus", 0, "ReferralLogs", logs);
        c.srv.list("Referrals").add(referral);
        c.ok(obj("ReferralID", str(referral, "ID")));
    }
}
