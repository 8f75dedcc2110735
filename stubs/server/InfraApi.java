// Backend stand-in: app version and apk, covers, the older client's version query, web pages and images.
package server;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static server.BrokerServer.obj;
import static server.BrokerServer.str;

class InfraApi {
    static void routes(BrokerServer s) {
        s.on("GET", "App/version.json", c -> {
            JsonObject app = c.srv.state.getAsJsonObject("App");
            BrokerServer.send(c.ex, 200, obj("version", app.get("version"), "target", apkUrl(c.srv), "hash", app.get("hash"),
                    "updatelog", app.get("updatelog")));
        });
        s.on("GET", "App/Download/{}", c -> {
            if (!apkUrl(c.srv).endsWith("/" + c.arg(1))) throw Call.refuse(404, "安装包不存在");
            BrokerServer.send(c.ex, 200, "application/vnd.android.package-archive", c.srv.apk);
        });
        s.on("GET", "App/covers.json", c -> BrokerServer.send(c.ex, 200, obj("Covers", c.srv.state.get("Covers"))));
        s.on("GET", "api/Version/Latest", c -> {
            JsonObject app = c.srv.state.getAsJsonObject("App");
            c.ok(obj("Number", app.get("number"), "Name", app.get("version"), "Uri", apkUrl(c.srv),
                    "Description", app.get("updatelog"), "UpdateTime", app.get("updateTime")));
        });
        s.on("GET", "App/index.html", c -> c.html("关于我们", "<p>经纪人通过本应用推荐客户、跟进进度并结算佣金。</p><p>客服电话：400-000-0000</p>"));
        s.on("GET", "App/userAgreement.html", c -> c.html("用户协议",
                "<p>一、用户应保证注册信息真实有效。</p><p>二、推荐客户须经客户本人同意。</p><p>三、佣金以项目结佣规则为准。</p>"));
        s.on("GET", "App/promotion.html", c -> c.html("推广", "<p>分享楼盘给好友，成交即可获得佣金。</p>"));
        s.on("GET", "Share/House/index.html", InfraApi::share);
        s.on("GET", "files/{}", c -> {
            byte[] file = c.srv.files.get(c.arg(1));
            if (file == null) throw Call.refuse(404, "文件不存在");
            BrokerServer.send(c.ex, 200, "image/jpeg", file);
        });
        s.on("GET", "img/{}", InfraApi::image);
    }

    private static String apkUrl(BrokerServer srv) {
        return srv.url() + "App/Download/broker-" + str(srv.state.get("App"), "version") + ".apk";
    }

    private static void share(Call c) throws IOException {
        for (JsonObject p : c.srv.where("Projects", null, null)) {
            JsonObject house = p.getAsJsonObject("House");
            if (str(house, "ID").equals(c.param("HouseID"))) {
                c.html(str(house, "Name"), "<p>" + str(house, "HouseCounty") + " " + str(house, "HouseAddress") + "</p><p>均价"
                        + house.getAsJsonObject("LastPrice").get("AveragePrice").getAsLong() / 100 + "元/平</p><p>"
                        + str(p, "CommissionForDisplay") + "</p><p>推荐人编号：" + c.param("IntroducerID") + "</p>");
                return;
            }
        }
        throw Call.refuse(404, "楼盘不存在");
    }

    /** A small one-colour PNG, its colour taken from the name. */
    private static void image(Call c) throws IOException {
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[64 * 48];
        Arrays.fill(pixels, Color.HSBtoRGB((c.arg(1).hashCode() & 0xff) / 255f, 0.4f, 0.9f));
        img.setRGB(0, 0, 64, 48, pixels, 0, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        BrokerServer.send(c.ex, 200, "image/png", out.toByteArray());
    }
}
