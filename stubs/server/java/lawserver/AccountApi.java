// Stand-in for the app's missing backend server: a small in-memory replacement for local runs and tests (account, profile, balance, messages, feedback, misc).
package lawserver;

import lawserver.LawServer.Call;
import lawserver.State.User;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static lawserver.LawServer.fail;
import static lawserver.LawServer.obj;
import static lawserver.LawServer.page;

/** Paths for the account, the user's profile, balance, messages, feedback, uploads and the app's settings. */
final class AccountApi {

    private AccountApi() {
    }

    static void register(LawServer s) {
        // account
        s.route("index/smsPush", AccountApi::smsPush);
        s.route("index/register", AccountApi::register);
        s.route("index/login", AccountApi::login);
        s.route("index/forgetPassword", AccountApi::forgetPassword);
        s.route("user/getUserInfo", c -> userInfo(c, c.user));
        s.route("user/editPassword", AccountApi::editPassword);
        s.route("User/delUser", AccountApi::delUser);
        s.route("user/setUserBasics", AccountApi::setUserBasics);
        s.route("user/editUserPhone", AccountApi::editUserPhone);
        s.route("user/userBind", AccountApi::userBind);
        s.route("user/userBindJg", AccountApi::userBindJg);
        // money
        s.route("user/getUserConfig", AccountApi::getUserConfig);
        s.route("User/getUserMoney", AccountApi::getUserMoney);
        s.route("user/getUserMoneyList", AccountApi::getUserMoneyList);
        s.route("User/userWithdrawal", AccountApi::userWithdrawal);
        // messages and feedback
        s.route("user/getNewsList", AccountApi::getNewsList);
        s.route("user/getNewsInfo", AccountApi::getNewsInfo);
        s.route("user/delNews", AccountApi::delNews);
        s.route("user/setUserFeedback", AccountApi::setUserFeedback);
        s.route("user/getUserFeedbackList", AccountApi::getUserFeedbackList);
        s.route("user/getUserFeedbackInfo", AccountApi::getUserFeedbackInfo);
        // misc
        s.route("upload/upload", AccountApi::upload);
        s.route("user/getAppShareConfig", AccountApi::getAppShareConfig);
        s.route("Index/getVersion", AccountApi::getVersion);
        s.route("user/getOrderCount", AccountApi::getOrderCount);
        s.route("index/getInterestList", AccountApi::getInterestList);
        s.route("index/getRotationPhotoList", AccountApi::getRotationPhotoList);
        s.route("index/commonSenseList", AccountApi::commonSenseList);
    }

    // ---------------------------------------------------------------- account

    private static String phone(Call c) {
        String phone = c.str("phone", "");
        if (!phone.matches("1\\d{10}")) {
            throw fail("请输入正确的手机号");
        }
        return phone;
    }

    private static String newPassword(Call c) {
        String password = c.str("password", "");
        if (password.isEmpty()) {
            throw fail("请输入密码");
        }
        if (!password.equals(c.str("confirm_password", ""))) {
            throw fail("两次输入的密码不一致");
        }
        return password;
    }

    /** {phone, type} → data.session_id; the code goes to the log and to lastSmsCode(phone). */
    static Object smsPush(Call c) {
        String phone = phone(c);
        String sid = c.server.makeSmsCode(c, phone, c.str("type", ""));
        c.msg = "验证码已发送";
        return obj("session_id", sid);
    }

    /** The answer of login and register. */
    private static Object loginData(Call c, User u) {
        return obj("token", c.server.issueToken(u),
                "nickname", u.nickname,
                "avatar", c.url(u.avatar),
                "user_type", 1,
                "uid", String.valueOf(u.uid),
                "referral_code", u.referral_code);
    }

    /** type 1 plain, type 2 WeChat (openid, nickname, avatar); checks the SMS code and logs the new user in. */
    static Object register(Call c) {
        String phone = phone(c);
        int type = c.num("type", 1);
        String password = newPassword(c);
        if (c.st.userByPhone(phone) != null) {
            throw fail("该手机号已注册");
        }
        String openid = c.str("openid", "");
        if (type == 2) {
            if (openid.isEmpty()) {
                throw fail("微信授权信息缺失");
            }
            if (c.st.users.stream().anyMatch(u -> u.openid.equals(openid))) {
                throw fail("该微信已绑定其他账号");
            }
        }
        String referral = c.str("referral_code", "");
        User referrer = referral.isEmpty() ? null : c.st.userByReferral(referral);
        if (!referral.isEmpty() && referrer == null) {
            throw fail("推荐码不存在");
        }
        c.server.checkSmsCode(c, phone, c.str("code"));
        User u = c.st.addUser(phone);
        u.password = password;
        u.referrer_uid = referrer == null ? 0 : referrer.uid;
        if (type == 2) {
            u.openid = openid;
            u.nickname = c.str("nickname", u.nickname);
            u.avatar = c.str("avatar", u.avatar);
        }
        c.msg = "注册成功";
        return loginData(c, u);
    }

    /** type 1 phone + password, type 3 phone + SMS code (new phone → new account), type 2 WeChat openid (unknown → code 300). */
    static Object login(Call c) {
        int type = c.num("type", 1);
        User u;
        if (type == 2) {
            String openid = c.str("openid", "");
            u = openid.isEmpty() ? null : c.st.users.stream().filter(x -> x.openid.equals(openid)).findFirst().orElse(null);
            if (u == null) {
                throw new LawServer.ApiError(300, "该微信未绑定账号，请先注册");
            }
        } else if (type == 3) {
            String phone = phone(c);
            c.server.checkSmsCode(c, phone, c.str("code"));
            u = c.st.userByPhone(phone);
            if (u == null) {
                u = c.st.addUser(phone);
            }
        } else {
            String phone = phone(c);
            u = c.st.userByPhone(phone);
            String password = c.str("password", "");
            if (u == null || u.password.isEmpty() || !u.password.equals(password)) {
                throw fail("手机号或密码错误");
            }
        }
        c.msg = "登录成功";
        return loginData(c, u);
    }

    /** {phone, code, password, confirm_password}: sets a new password and logs the user in, as SetPasswordActivity expects. */
    static Object forgetPassword(Call c) {
        String phone = phone(c);
        String password = newPassword(c);
        User u = c.st.userByPhone(phone);
        if (u == null) {
            throw fail("该手机号未注册");
        }
        c.server.checkSmsCode(c, phone, c.str("code"));
        u.password = password;
        c.msg = "密码已重置";
        return loginData(c, u);
    }

    static Object userInfo(Call c, User u) {
        return obj("uid", String.valueOf(u.uid),
                "nickname", u.nickname,
                "avatar", c.url(u.avatar),
                "referral_code", u.referral_code,
                "real_name", u.real_name,
                "phone", u.phone,
                "province", u.province,
                "city", u.city,
                "alipay_account", u.alipay_account,
                "alipay_name", u.alipay_name,
                "is_private", u.hasYearCard() ? 1 : 0,
                "is_weixin_bind", u.openid.isEmpty() ? 0 : 1,
                "is_member", u.isMember() ? 1 : 0,
                "member_date", u.member_date,
                "is_private_year", u.hasYearCard() ? 1 : 0,
                "private_date", u.private_date);
    }

    static Object editPassword(Call c) {
        User u = c.user;
        if (!u.password.equals(c.str("old_password", ""))) {
            throw fail("原密码错误");
        }
        u.password = newPassword(c);
        c.msg = "密码修改成功";
        return null;
    }

    static Object delUser(Call c) {
        int uid = c.user.uid;
        c.st.users.remove(c.user);
        c.st.tokens.values().removeIf(v -> v == uid);
        c.msg = "账号已注销";
        return null;
    }

    /** Partial update: only the keys sent change. */
    static Object setUserBasics(Call c) {
        User u = c.user;
        for (String key : new String[]{"nickname", "real_name", "avatar", "province", "city", "province_code",
                "city_code", "alipay_account", "alipay_name"}) {
            String v = c.str(key);
            if (v == null) {
                continue;
            }
            switch (key) {
                case "nickname" -> {
                    if (v.isEmpty()) throw fail("昵称不能为空");
                    u.nickname = v;
                }
                case "real_name" -> u.real_name = v;
                case "avatar" -> u.avatar = v;
                case "province" -> u.province = v;
                case "city" -> u.city = v;
                case "province_code" -> u.province_code = v;
                case "city_code" -> u.city_code = v;
                case "alipay_account" -> u.alipay_account = v;
                case "alipay_name" -> u.alipay_name = v;
                default -> { }
            }
        }
        c.msg = "修改成功";
        return null;
    }

    static Object editUserPhone(Call c) {
        String phone = phone(c);
        User other = c.st.userByPhone(phone);
        if (other != null && other != c.user) {
            throw fail("该手机号已被其他账号使用");
        }
        c.server.checkSmsCode(c, phone, c.str("code"));
        c.user.phone = phone;
        c.msg = "手机号修改成功";
        return null;
    }

    static Object userBind(Call c) {
        String openid = c.str("openid", "");
        if (openid.isEmpty()) {
            throw fail("微信授权失败");
        }
        if (c.st.users.stream().anyMatch(u -> u != c.user && u.openid.equals(openid))) {
            throw fail("该微信已绑定其他账号");
        }
        c.user.openid = openid;
        c.msg = "微信绑定成功";
        return null;
    }

    /** type 1 stores the JPush registration id, type 2 clears it; always 200. */
    static Object userBindJg(Call c) {
        c.user.registration_id = c.num("type", 1) == 2 ? "" : c.str("registration_id", "");
        return null;
    }

    // ---------------------------------------------------------------- money

    /** The fee configuration; pay_* are this user's prices (member-discounted for members). */
    static Object getUserConfig(Call c) {
        State st = c.st;
        State.Fees f = st.fees;
        User u = c.user;
        return obj("image_money", f.image_money,
                "pay_image_money", st.priceFor(u, f.image_money),
                "consult_money", f.consult_money,
                "pay_consult_money", st.priceFor(u, f.consult_money),
                "lawsuit_money", f.lawsuit_money,
                "pay_lawsuit_money", st.priceFor(u, f.lawsuit_money),
                "problem_money", f.problem_money,
                "pay_problem_money", st.priceFor(u, f.problem_money),
                "member_discount", st.discountFor(u),
                "annual_card_pay_money", f.annual_card_pay_money,
                "annual_card_primary_money", f.annual_card_primary_money,
                "private_save_money", f.private_save_money,
                "tel_info", f.tel_info,
                "member_recharge", f.member_recharge,
                "member_auth", f.member_auth);
    }

    private static BigDecimal total(Call c, String kind) {
        return c.st.money_lines.stream()
                .filter(m -> m.uid == c.user.uid && m.kind.equals(kind))
                .map(m -> new BigDecimal(m.money).abs())
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    static Object getUserMoney(Call c) {
        return obj("money", State.money(c.user.balance),
                "income_money", State.money(total(c, "income")),
                "pay_money", State.money(total(c, "pay")));
    }

    static Object getUserMoneyList(Call c) {
        List<Object> rows = c.st.money_lines.stream()
                .filter(m -> m.uid == c.user.uid)
                .sorted(Comparator.comparingInt((State.MoneyLine m) -> m.id).reversed())
                .map(m -> obj("id", m.id, "type_text", m.type_text, "money", m.money, "create_time", m.create_time))
                .collect(Collectors.toList());
        return page(rows, c.page());
    }

    /** {pay_type 1 Alipay / 2 WeChat, money}: deducts the amount and records a withdrawal line. */
    static Object userWithdrawal(Call c) {
        int payType = c.num("pay_type", 0);
        if (payType != 1 && payType != 2) {
            throw fail("请选择提现方式");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(c.str("money", ""));
        } catch (NumberFormatException e) {
            throw fail("请输入正确的提现金额");
        }
        if (amount.scale() > 2) {
            throw fail("请输入正确的提现金额");
        }
        if (amount.signum() <= 0) {
            throw fail("提现金额必须大于0");
        }
        if (amount.compareTo(c.user.balance) > 0) {
            throw fail("余额不足");
        }
        c.user.balance = c.user.balance.subtract(amount);
        c.st.addMoneyLine(c.user, "withdraw", payType == 1 ? "提现到支付宝（审核中）" : "提现到微信（审核中）", amount);
        c.msg = "提现申请已提交，请等待审核";
        return null;
    }

    // ---------------------------------------------------------------- messages and feedback

    private static List<State.News> myNews(Call c) {
        int uid = c.user.uid;
        return c.st.news.stream()
                .filter(n -> (n.uid == 0 || n.uid == uid) && !n.deleted_by.contains(uid))
                .sorted(Comparator.comparingInt((State.News n) -> n.nid).reversed())
                .collect(Collectors.toList());
    }

    private static Map<String, Object> newsRow(State.News n) {
        return obj("nid", n.nid, "title", n.title, "content", n.content, "create_time", n.create_time);
    }

    static Object getNewsList(Call c) {
        return page(myNews(c).stream().map(AccountApi::newsRow).collect(Collectors.toList()), c.page());
    }

    private static State.News news(Call c, String key) {
        int nid = c.id(key, "消息不存在");
        return myNews(c).stream().filter(n -> n.nid == nid).findFirst().orElseThrow(() -> fail("消息不存在"));
    }

    static Object getNewsInfo(Call c) {
        return newsRow(news(c, c.body.has("id") ? "id" : "nid"));
    }

    static Object delNews(Call c) {
        news(c, "nid").deleted_by.add(c.user.uid);
        c.msg = "删除成功";
        return null;
    }

    static Object setUserFeedback(Call c) {
        String content = c.str("content", "");
        if (content.isEmpty()) {
            throw fail("请填写反馈内容");
        }
        State.Feedback f = new State.Feedback();
        f.id = c.st.newId();
        f.uid = c.user.uid;
        f.content = content;
        f.images = c.strList("images");
        f.add_time = State.now();
        c.st.feedback.add(f);
        c.msg = "提交成功，感谢您的反馈";
        return null;
    }

    private static Map<String, Object> feedbackRow(Call c, State.Feedback f) {
        return obj("id", f.id, "content", f.content, "images", c.urls(f.images), "is_reply", f.is_reply,
                "reply_content", f.reply_content, "reply_time", f.reply_time, "add_time", f.add_time);
    }

    static Object getUserFeedbackList(Call c) {
        List<Object> rows = c.st.feedback.stream()
                .filter(f -> f.uid == c.user.uid)
                .sorted(Comparator.comparingInt((State.Feedback f) -> f.id).reversed())
                .map(f -> feedbackRow(c, f))
                .collect(Collectors.toList());
        return page(rows, c.page());
    }

    static Object getUserFeedbackInfo(Call c) {
        int id = c.id("id", "反馈不存在");
        State.Feedback f = c.st.feedback.stream().filter(x -> x.id == id && x.uid == c.user.uid)
                .findFirst().orElseThrow(() -> fail("反馈不存在"));
        return feedbackRow(c, f);
    }

    // ---------------------------------------------------------------- misc

    /** multipart/form-data with one or more files → data.url = their absolute URLs, in order. */
    static Object upload(Call c) {
        if (c.uploads.isEmpty()) {
            throw fail("请选择要上传的文件");
        }
        List<String> urls = new ArrayList<>();
        for (State.StoredFile f : c.uploads) {
            String ext = f.name.contains(".") ? f.name.substring(f.name.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : "";
            String name = "upload_" + c.st.newId() + ext;
            c.st.files.put(name, f);
            urls.add(c.url("files/" + name));
        }
        c.msg = "上传成功";
        return obj("url", urls);
    }

    static Object getAppShareConfig(Call c) {
        State.Share sh = c.st.share;
        String url = c.url(sh.url) + (sh.url.contains("?") ? "&" : "?") + "referral_code=" + c.user.referral_code;
        return obj("url", url, "title", sh.title, "content", sh.content, "logo", c.url(sh.logo));
    }

    static Object getVersion(Call c) {
        State.Version v = c.st.version;
        return obj("is_show", v.is_show, "version", v.version, "url", c.url(v.url), "is_force", v.is_force);
    }

    /** {type}: how many of this user's orders of that type there are (all types for 0 or none). */
    static Object getOrderCount(Call c) {
        int type = c.num("type", 0);
        long count = LawsuitApi.myOrders(c, type).size();
        return obj("count", (int) count);
    }

    static Object getInterestList(Call c) {
        return c.st.interests.stream().map(i -> obj("id", i.id, "title", i.title)).collect(Collectors.toList());
    }

    static Object getRotationPhotoList(Call c) {
        int userType = c.num("user_type", 1);
        return c.st.banners.stream().filter(b -> b.user_type == userType)
                .map(b -> obj("id", b.id, "pic", c.url(b.pic), "url", c.url(b.url)))
                .collect(Collectors.toList());
    }

    static Object commonSenseList(Call c) {
        List<Object> rows = c.st.common_sense.stream()
                .map(a -> obj("id", a.id, "title", a.title, "answer", a.answer))
                .collect(Collectors.toList());
        return page(rows, c.page());
    }
}
