// Stand-in for the app's missing backend server: a small in-memory replacement for local runs and tests (lawyers, questions, orders, payments).
package lawserver;

import lawserver.LawServer.Call;
import lawserver.State.Order;
import lawserver.State.Reply;
import lawserver.State.User;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static lawserver.LawServer.fail;
import static lawserver.LawServer.obj;
import static lawserver.LawServer.page;

/**
 * Paths for lawyers, the question hall, the user's orders and every payment. Questions and orders
 * are one kind of record (State.Order) with one id space, so a hall question id and an order id
 * both work for getLawsuitReplyList.
 */
final class LawsuitApi {

    private LawsuitApi() {
    }

    static void register(LawServer s) {
        // lawyers
        s.route("index/getLawyerUser", LawsuitApi::getLawyerUser);
        s.route("index/getLawyerInfo", LawsuitApi::getLawyerInfo);
        s.route("index/getLawyerEvaluationList", LawsuitApi::getLawyerEvaluationList);
        // question hall
        s.route("index/getHotLawsuitList", LawsuitApi::getHotLawsuitList);
        s.route("index/getLawsuitList", LawsuitApi::getLawsuitList);
        s.route("UserLawsuit/getLawsuitInfo", LawsuitApi::getLawsuitInfo);
        s.route("UserLawsuit/getLawsuitReplyList", LawsuitApi::getLawsuitReplyList);
        // my orders
        s.route("UserLawsuit/getMyOrderList", LawsuitApi::getMyOrderList);
        s.route("UserLawsuit/getMyOrderInfo", LawsuitApi::getMyOrderInfo);
        s.route("UserLawsuit/setLawsuitReplySelect", LawsuitApi::setLawsuitReplySelect);
        s.route("UserLawsuit/setLawyerScore", LawsuitApi::setLawyerScore);
        s.route("UserLawsuit/setPrivateLegalAdvice", LawsuitApi::setPrivateLegalAdvice);
        // payments
        s.route("UserLawsuit/setLegalAdvice", LawsuitApi::setLegalAdvice);
        s.route("UserLawsuit/setFightLawsuit", LawsuitApi::setFightLawsuit);
        s.route("UserLawsuit/setUserMember", LawsuitApi::setUserMember);
        s.route("UserLawsuit/setUserPrivate", LawsuitApi::setUserPrivate);
        s.route("UserLawsuit/setUserPayLawsuit", LawsuitApi::setUserPayLawsuit);
        s.route("UserLawsuit/setLawsuitOfferSelect", LawsuitApi::setLawsuitOfferSelect);
    }

    // ---------------------------------------------------------------- lawyers

    private static String interestText(Call c, State.Lawyer l) {
        return c.st.interests.stream().filter(i -> l.interest_ids.contains(i.id))
                .map(i -> i.title).collect(Collectors.joining("、"));
    }

    /** {is_private 1 = private-service lawyers only, keyword, interest_id, city_code, page}; no page = all. */
    static Object getLawyerUser(Call c) {
        int isPrivate = c.num("is_private", 0);
        String keyword = c.str("keyword", "");
        int interest = c.num("interest_id", 0);
        String cityCode = c.str("city_code", "");
        List<Object> rows = c.st.lawyers.stream()
                .filter(l -> isPrivate != 1 || l.is_private == 1)
                .filter(l -> keyword.isEmpty() || l.real_name.contains(keyword) || l.law_firm.contains(keyword)
                        || interestText(c, l).contains(keyword))
                .filter(l -> interest == 0 || l.interest_ids.contains(interest))
                .filter(l -> cityCode.isEmpty() || l.city_code.equals(cityCode))
                .map(l -> obj("uid", l.uid, "avatar", c.url(l.avatar), "real_name", l.real_name, "phone", l.phone,
                        "city", l.city, "law_firm", l.law_firm))
                .collect(Collectors.toList());
        return c.body.has("page") ? page(rows, c.page()) : rows;
    }

    private static List<State.Evaluation> evaluations(Call c, int lawyerUid) {
        return c.st.evaluations.stream().filter(e -> e.lawyer_uid == lawyerUid).collect(Collectors.toList());
    }

    static Object getLawyerInfo(Call c) {
        int uid = c.id("uid", "律师不存在");
        State.Lawyer l = c.st.lawyer(uid);
        if (l == null) {
            throw fail("律师不存在");
        }
        List<State.Evaluation> evs = evaluations(c, uid);
        double score = evs.isEmpty() ? 0 : Math.round(evs.stream().mapToInt(e -> e.score).average().orElse(0) * 10) / 10.0;
        long good = evs.stream().filter(e -> e.score >= 4).count();
        long answers = c.st.orders.stream().filter(o -> o.type == 1)
                .flatMap(o -> o.replies.stream()).filter(r -> r.lawyer_uid == uid).count();
        long calls = c.st.orders.stream().filter(o -> o.type == 3 && o.pay_status == 1)
                .filter(o -> o.lawyer_uid == uid || o.replies.stream().anyMatch(r -> r.lawyer_uid == uid)).count();
        return obj("uid", l.uid,
                "avatar", c.url(l.avatar),
                "real_name", l.real_name,
                "city", l.city,
                "law_firm", l.law_firm,
                "lawyer_score", score,
                "interest_text", interestText(c, l),
                "working_years", l.working_years,
                "answer_num", String.valueOf(answers),
                "tel_num", String.valueOf(calls),
                "high_praise_rate", evs.isEmpty() ? "暂无" : Math.round(100.0 * good / evs.size()) + "%",
                "lawyer_info", l.lawyer_info);
    }

    static Object getLawyerEvaluationList(Call c) {
        int uid = c.id("uid", "律师不存在");
        List<State.Evaluation> evs = evaluations(c, uid);
        java.util.Collections.reverse(evs);
        List<Object> rows = evs.stream().map(e -> {
            User u = c.st.user(e.uid);
            return obj("avatar", c.url(u == null ? "files/avatar_default.png" : u.avatar),
                    "nickname", u == null ? "匿名用户" : u.nickname,
                    "content", e.content,
                    "lawyer_score", e.score,
                    "create_time", e.create_time);
        }).collect(Collectors.toList());
        return page(rows, c.page());
    }

    // ---------------------------------------------------------------- question hall

    private static String nickname(Call c, Order o) {
        User u = c.st.user(o.uid);
        return u == null ? "匿名用户" : u.nickname;
    }

    private static String avatar(Call c, Order o) {
        User u = c.st.user(o.uid);
        return c.url(u == null ? "files/avatar_default.png" : u.avatar);
    }

    /** Public, paid questions: what the hall and the hot list show. */
    private static List<Order> hall(Call c) {
        return c.st.orders.stream().filter(o -> o.type == 1 && o.is_open == 1 && o.pay_status == 1)
                .sorted(Comparator.comparingInt((Order o) -> o.id).reversed())
                .collect(Collectors.toList());
    }

    private static Map<String, Object> hallRow(Call c, Order o) {
        return obj("id", o.id, "name", o.name, "avatar", avatar(c, o), "nickname", nickname(c, o), "problem", o.problem,
                "create_time", o.create_time, "read_num", String.valueOf(o.read_num),
                "answer_num", String.valueOf(o.replies.size()));
    }

    static Object getHotLawsuitList(Call c) {
        List<Object> rows = hall(c).stream()
                .sorted(Comparator.comparingInt((Order o) -> o.read_num).reversed())
                .map(o -> hallRow(c, o)).collect(Collectors.toList());
        return page(rows, c.page());
    }

    /** {page, status 1 unresolved (no reply adopted) / 2 resolved / none both, keyword (search: in title or text, "" = all)}. */
    static Object getLawsuitList(Call c) {
        int status = c.num("status", 0);
        String keyword = c.str("keyword", "");
        List<Object> rows = hall(c).stream()
                .filter(o -> status == 0 || (status == 2) == (o.order_status > 0))
                .filter(o -> o.name.contains(keyword) || o.problem.contains(keyword))
                .map(o -> hallRow(c, o)).collect(Collectors.toList());
        return page(rows, c.page());
    }

    private static boolean canSeeReplies(Order o, User u) {
        return o.uid == u.uid || o.viewer(u.uid) != null;
    }

    /** Question detail; is_pay is 1 for its owner and for users who paid to see the answers. Viewing a public one counts a read. */
    static Object getLawsuitInfo(Call c) {
        Order o = c.st.order(c.num("id", 0));
        if (o == null || !(hall(c).contains(o) || canSeeReplies(o, c.user))) {
            throw new LawServer.ApiError(410, "该问题不存在或未公开");
        }
        if (o.is_open == 1) {
            o.read_num++;
        }
        return obj("id", o.id, "name", o.name, "problem", o.problem, "pic", c.urls(o.pic),
                "avatar", avatar(c, o), "nickname", nickname(c, o), "create_time", o.create_time,
                "reply_num", o.replies.size(), "answer_num", String.valueOf(o.replies.size()),
                "read_num", String.valueOf(o.read_num), "is_pay", canSeeReplies(o, c.user) ? 1 : 0);
    }

    /** {id (question or order id), page}: the lawyers' replies, for the owner or a user who paid. */
    static Object getLawsuitReplyList(Call c) {
        Order o = c.st.order(c.num("id", 0));
        if (o == null) {
            throw fail("问题不存在");
        }
        if (!canSeeReplies(o, c.user)) {
            throw fail("付费后才能查看律师详细解答");
        }
        List<Object> rows = o.replies.stream().map(r -> {
            State.Lawyer l = c.st.lawyer(r.lawyer_uid);
            return obj("reply_id", r.reply_id,
                    "uid", r.lawyer_uid,
                    "avatar", c.url(l == null ? "files/avatar_default.png" : l.avatar),
                    "real_name", l == null ? "律师" : l.real_name,
                    "create_time", r.create_time,
                    "reply_content", r.reply_content,
                    "is_select", r.is_select,
                    "replay_pic", c.urls(r.replay_pic),
                    "offer", r.offer,
                    "contract", c.urls(r.contract));
        }).collect(Collectors.toList());
        return page(rows, c.page());
    }

    // ---------------------------------------------------------------- my orders

    /**
     * The user's orders of one type: 1 提问, 3 电话沟通, 4 打官司 (own, paid); 2 我看的解答 (questions paid
     * to view); 0 = all of them. Newest first.
     */
    static List<Order> myOrders(Call c, int type) {
        int uid = c.user.uid;
        return c.st.orders.stream()
                .filter(o -> (o.uid == uid && o.pay_status == 1 && (type == 0 || o.type == type))
                        || ((type == 0 || type == 2) && o.uid != uid && o.viewer(uid) != null))
                .sorted(Comparator.comparingInt((Order o) -> o.id).reversed())
                .collect(Collectors.toList());
    }

    /** The order as this user sees it: type 2 for a question they paid to view, pay_money what they paid. */
    private static Map<String, Object> orderRow(Call c, Order o) {
        boolean viewed = o.uid != c.user.uid;
        return obj("id", o.id,
                "type", viewed ? 2 : o.type,
                "name", o.name,
                "problem", o.problem,
                "avatar", avatar(c, o),
                "nickname", nickname(c, o),
                "create_time", o.create_time,
                "answer_num", String.valueOf(o.replies.size()),
                "reply_id", o.reply_id,
                "order_status", o.order_status,
                "pay_money", viewed ? o.viewer(c.user.uid).money : o.pay_money);
    }

    static Object getMyOrderList(Call c) {
        List<Object> rows = myOrders(c, c.num("type", 0)).stream().map(o -> orderRow(c, o)).collect(Collectors.toList());
        return page(rows, c.page());
    }

    private static Order ownOrder(Call c) {
        Order o = c.st.order(c.num("id", 0));
        if (o == null || o.uid != c.user.uid) {
            throw fail("订单不存在");
        }
        return o;
    }

    static Object getMyOrderInfo(Call c) {
        Order o = c.st.order(c.num("id", 0));
        if (o == null || !canSeeReplies(o, c.user)) {
            throw fail("订单不存在");
        }
        Map<String, Object> m = orderRow(c, o);
        m.put("pic", c.urls(o.pic));
        m.put("reply_num", o.replies.size());
        // 详情页的拨打按钮打给律师：已有律师时是律师的电话，否则是下单时留的电话
        State.Lawyer lawyer = c.st.lawyer(o.lawyer_uid);
        m.put("phone", lawyer != null ? lawyer.phone : o.phone);
        m.put("subject", o.subject);
        m.put("is_open", o.is_open);
        m.put("day_msg", o.uid == c.user.uid ? o.day_msg : "");
        return m;
    }

    /** {reply_id, id}: adopts a lawyer's reply on the user's own question or phone consultation. */
    static Object setLawsuitReplySelect(Call c) {
        Order o = ownOrder(c);
        if (o.type == 4) {
            throw fail("请选择律师报价并支付");
        }
        if (o.order_status != 0) {
            throw fail("已选择过律师");
        }
        Reply r = o.reply(c.num("reply_id", 0));
        if (r == null) {
            throw fail("回复不存在");
        }
        select(c, o, r);
        c.msg = "已采纳该律师的回复";
        return null;
    }

    /** How a message names the order: a lawsuit's name is only the contact's. */
    private static String label(Order o) {
        return o.type == 4 ? "您的诉讼订单" : "订单“" + o.name + "”";
    }

    private static void select(Call c, Order o, Reply r) {
        State.Lawyer l = c.st.lawyer(r.lawyer_uid);
        c.st.addNews(o.uid, "已选择律师", "您已选择" + (l == null ? "律师" : l.real_name) + "处理" + label(o) + "，律师将尽快跟进。");
        r.is_select = 1;
        o.reply_id = r.reply_id;
        o.lawyer_uid = r.lawyer_uid;
        o.order_status = 1;
    }

    /** {id, score, content}: reviews the chosen lawyer; the review shows in getLawyerEvaluationList. */
    static Object setLawyerScore(Call c) {
        Order o = ownOrder(c);
        if (o.order_status == 0) {
            throw fail("请先选择律师");
        }
        if (o.order_status == 2) {
            throw fail("您已评价过该订单");
        }
        int score = c.num("score", 0);
        if (score < 1 || score > 5) {
            throw fail("请选择评分");
        }
        State.Evaluation e = new State.Evaluation();
        e.lawyer_uid = o.reply(o.reply_id).lawyer_uid;
        e.uid = c.user.uid;
        e.order_id = o.id;
        e.score = score;
        e.content = c.str("content", "");
        e.create_time = State.now();
        c.st.evaluations.add(e);
        o.order_status = 2;
        c.st.addNews(o.uid, "评价成功", "您对" + label(o) + "的评价已提交，感谢您的反馈。");
        c.msg = "评价成功";
        return null;
    }

    /** {id}: makes the user's own question private (it leaves the public hall). */
    static Object setPrivateLegalAdvice(Call c) {
        ownOrder(c).is_open = 0;
        c.msg = "已设为私密";
        return null;
    }

    // ---------------------------------------------------------------- payments

    private static int payType(Call c) {
        int t = c.num("pay_type", 0);
        if (t < 1 || t > 3) {
            throw fail("请选择支付方式");
        }
        return t;
    }

    private static void checkBalance(User u, int payType, BigDecimal price) {
        if (payType == 3 && u.balance.compareTo(price) < 0) {
            throw fail("余额不足");
        }
    }

    /**
     * Pays price for the user. Balance (3): deducts, records a spending line, applies effect and answers
     * {status:"success"}. Alipay (1) / WeChat (2): answers the SDK parameters; there is no gateway here,
     * so the effect never happens.
     */
    private static Object pay(Call c, int payType, BigDecimal price, String title, String orderNo, Runnable effect) {
        User u = c.user;
        checkBalance(u, payType, price);
        String amount = State.money(price);
        if (payType == 3) {
            u.balance = u.balance.subtract(price);
            c.st.addMoneyLine(u, "pay", title, price);
            effect.run();
            c.st.addNews(u.uid, "支付成功", "您已使用余额支付" + title + "费用 ¥" + amount + "。");
            c.msg = "支付成功";
            return obj("status", "success");
        }
        c.msg = "订单已创建，请完成支付";
        if (payType == 1) {
            String biz = "{\"out_trade_no\":\"" + orderNo + "\",\"total_amount\":\"" + amount + "\",\"subject\":\"" + title
                    + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            String unsigned = "app_id=2021000000000000&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(State.now(), StandardCharsets.UTF_8) + "&version=1.0";
            // The unsigned string names sign_type=RSA2, which in Alipay's app-pay format means an
            // RSA signature over SHA-256, made with the merchant's private key and sent in Base64.
            // This server appends only a plain hex SHA-256 digest of that string, with no key, so
            // the value has the right place in the string but is not such a signature.
            return obj("status", "", "sign", unsigned + "&sign=" + digest("SHA-256", unsigned));
        }
        String nonce = LawServer.randomHex(16);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String prepay = "wx" + orderNo;
        String signSource = "appid=YOUR_WECHAT_APP_ID&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109&prepayid="
                + prepay + "&timestamp=" + timestamp + "&total_fee=" + amount;
        return obj("status", "", "jpConfig", obj("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109",
                "prepayid", prepay, "package", "Sign=WXPay", "noncestr", nonce, "timestamp", timestamp,
                "sign", digest("MD5", signSource).toUpperCase()));
    }

    private static String digest(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String orderNo(String prefix, Call c) {
        return prefix + System.currentTimeMillis() + c.st.newId();
    }

    /** Adds an unpaid order of the user; payment (balance) marks it paid. */
    private static Order newOrder(Call c, int type) {
        Order o = new Order();
        o.id = c.st.newId();
        o.uid = c.user.uid;
        o.type = type;
        o.problem = c.str("problem", "");
        o.name = c.str("name", "");
        o.pic = c.strList("pic");
        o.create_time = State.now();
        return o;
    }

    private static Object payOrder(Call c, Order o, int payType, BigDecimal price, String title) {
        c.st.orders.add(o);
        return pay(c, payType, price, title, "LS" + o.id, () -> {
            o.pay_status = 1;
            o.pay_money = State.money(price);
        });
    }

    /**
     * {problem, name, pay_type, pic[], data_type 1 phone (phone, lawyer_uid) / 2 图文 (is_open)}: a phone
     * consultation (order type 3) or a question (type 1, public in the hall when is_open 1).
     */
    static Object setLegalAdvice(Call c) {
        int payType = payType(c);
        boolean phoneKind = c.num("data_type", 2) == 1;
        if (c.str("problem", "").isEmpty()) {
            throw fail("请描述您的问题");
        }
        Order o = newOrder(c, phoneKind ? 3 : 1);
        if (phoneKind) {
            o.phone = c.str("phone", "");
            if (!o.phone.matches("1\\d{10}")) {
                throw fail("请输入正确的联系电话");
            }
            o.lawyer_uid = c.num("lawyer_uid", 0);
            if (o.lawyer_uid != 0 && c.st.lawyer(o.lawyer_uid) == null) {
                throw fail("律师不存在");
            }
        } else {
            o.is_open = c.num("is_open", 0) == 1 ? 1 : 0;
        }
        State.Fees f = c.st.fees;
        BigDecimal price = new BigDecimal(c.st.priceFor(c.user, phoneKind ? f.consult_money : f.image_money));
        checkBalance(c.user, payType, price);
        return payOrder(c, o, payType, price, phoneKind ? "电话咨询" : "图文咨询");
    }

    /**
     * {name, phone, problem, type 企业/个人, pic[], pay_type}: files a lawsuit request (order type 4) at
     * lawsuit_money; without pay_type it is filed at no charge.
     */
    static Object setFightLawsuit(Call c) {
        if (c.str("problem", "").isEmpty()) {
            throw fail("请描述您的诉求");
        }
        Order o = newOrder(c, 4);
        o.phone = c.str("phone", "");
        o.subject = c.str("type", c.str("subject", ""));
        if (!c.body.has("pay_type")) {
            o.pay_status = 1;
            c.st.orders.add(o);
            c.msg = "提交成功";
            return obj("status", "success");
        }
        int payType = payType(c);
        BigDecimal price = new BigDecimal(c.st.priceFor(c.user, c.st.fees.lawsuit_money));
        checkBalance(c.user, payType, price);
        return payOrder(c, o, payType, price, "打官司");
    }

    /** {pay_type, month}: buys month months of membership at that member_recharge plan's pay_money. */
    static Object setUserMember(Call c) {
        int payType = payType(c);
        int month = c.num("month", 0);
        State.Plan plan = c.st.fees.member_recharge.stream().filter(p -> p.month == month).findFirst()
                .orElseThrow(() -> fail("会员套餐不存在"));
        User u = c.user;
        return pay(c, payType, new BigDecimal(plan.pay_money), "开通会员（" + month + "个月）", orderNo("VIP", c),
                () -> u.member_date = State.extend(u.member_date, month));
    }

    /** {pay_type, month=12}: buys (or renews) the private-lawyer annual card for 12 months. */
    static Object setUserPrivate(Call c) {
        int payType = payType(c);
        User u = c.user;
        return pay(c, payType, new BigDecimal(c.st.fees.annual_card_pay_money), "私人律师年卡", orderNo("PL", c),
                () -> u.private_date = State.extend(u.private_date, 12));
    }

    /** {pay_type, id}: pays pay_problem_money to see the lawyers' answers to a hall question. */
    static Object setUserPayLawsuit(Call c) {
        int payType = payType(c);
        Order o = c.st.order(c.num("id", 0));
        if (o == null || !(hall(c).contains(o) || canSeeReplies(o, c.user))) {
            throw fail("问题不存在");
        }
        if (canSeeReplies(o, c.user)) {
            c.msg = "您已可以查看该问题的解答";
            return obj("status", "success");
        }
        BigDecimal price = new BigDecimal(c.st.priceFor(c.user, c.st.fees.problem_money));
        int uid = c.user.uid;
        return pay(c, payType, price, "查看律师解答", orderNo("QA", c), () -> {
            State.Viewer v = new State.Viewer();
            v.uid = uid;
            v.money = State.money(price);
            v.time = State.now();
            o.viewers.add(v);
        });
    }

    /** {pay_type, reply_id, id}: pays a lawyer's offer on the user's lawsuit; that lawyer is then engaged. */
    static Object setLawsuitOfferSelect(Call c) {
        int payType = payType(c);
        Order o = ownOrder(c);
        if (o.type != 4) {
            throw fail("该订单不是诉讼订单");
        }
        if (o.order_status != 0) {
            throw fail("已选择过律师");
        }
        Reply r = o.reply(c.num("reply_id", 0));
        if (r == null) {
            throw fail("报价不存在");
        }
        BigDecimal offer;
        try {
            offer = new BigDecimal(r.offer);
        } catch (NumberFormatException e) {
            throw fail("该律师尚未报价");
        }
        return pay(c, payType, offer, "诉讼律师费", "LS" + o.id + "-" + r.reply_id, () -> {
            select(c, o, r);
            o.pay_money = State.money(new BigDecimal(o.pay_money).add(offer));
        });
    }
}
