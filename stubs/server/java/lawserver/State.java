// Stand-in for the app's missing backend server: a small in-memory replacement for local runs and tests (the data it keeps, loaded from seed.json).
package lawserver;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the server knows. The seed file has the same shape as this class (users, lawyers,
 * orders, …); tokens, SMS sessions and uploaded files only live here.
 */
final class State {

    // ---------------------------------------------------------------- the seed's records

    static final class User {
        int uid;
        String phone = "";
        String password = "";
        String nickname = "";
        String avatar = "";
        String real_name = "";
        String province = "";
        String city = "";
        String province_code = "";
        String city_code = "";
        String alipay_account = "";
        String alipay_name = "";
        String openid = "";
        String registration_id = "";
        String referral_code = "";
        int referrer_uid;
        BigDecimal balance = BigDecimal.ZERO;
        /** Membership expiry "yyyy-MM-dd", "" if never a member. */
        String member_date = "";
        /** Private-lawyer annual card expiry "yyyy-MM-dd", "" if none. */
        String private_date = "";
        String create_time = "";

        boolean isMember() {
            return notExpired(member_date);
        }

        boolean hasYearCard() {
            return notExpired(private_date);
        }
    }

    static final class Lawyer {
        int uid;
        String real_name = "";
        String avatar = "";
        String phone = "";
        String city = "";
        String city_code = "";
        String law_firm = "";
        String lawyer_info = "";
        int working_years;
        /** 1 = offers the private-lawyer service (listed by getLawyerUser is_private=1). */
        int is_private;
        List<Integer> interest_ids = new ArrayList<>();
    }

    /** An order: 1 提问 (question, public when is_open 1), 3 电话沟通 (phone consultation), 4 打官司 (lawsuit). */
    static final class Order {
        int id;
        int uid;
        int type;
        String name = "";
        String problem = "";
        String phone = "";
        /** 企业 or 个人 for lawsuits. */
        String subject = "";
        List<String> pic = new ArrayList<>();
        int is_open;
        int lawyer_uid;
        /** 1 once paid; unpaid orders (Alipay/WeChat never confirmed) show nowhere. */
        int pay_status;
        String pay_money = "0.00";
        /** 0 no lawyer chosen, 1 chosen, 2 reviewed. */
        int order_status;
        int reply_id;
        int read_num;
        String day_msg = "";
        String create_time = "";
        List<Reply> replies = new ArrayList<>();
        /** Users who paid to see the answers. */
        List<Viewer> viewers = new ArrayList<>();

        Reply reply(int replyId) {
            return replies.stream().filter(r -> r.reply_id == replyId).findFirst().orElse(null);
        }

        Viewer viewer(int uid) {
            return viewers.stream().filter(v -> v.uid == uid).findFirst().orElse(null);
        }
    }

    static final class Reply {
        int reply_id;
        int lawyer_uid;
        String reply_content = "";
        List<String> replay_pic = new ArrayList<>();
        List<String> contract = new ArrayList<>();
        String offer = "";
        int is_select;
        String create_time = "";
    }

    static final class Viewer {
        int uid;
        String money = "0.00";
        String time = "";
    }

    static final class Evaluation {
        int lawyer_uid;
        int uid;
        int order_id;
        int score;
        String content = "";
        String create_time = "";
    }

    static final class MoneyLine {
        int id;
        int uid;
        /** income, pay or withdraw. */
        String kind = "";
        String type_text = "";
        /** Signed amount, e.g. "-9.90" or "+20.00". */
        String money = "";
        String create_time = "";
    }

    static final class News {
        int nid;
        /** 0 = sent to every user. */
        int uid;
        String title = "";
        String content = "";
        String create_time = "";
        List<Integer> deleted_by = new ArrayList<>();
    }

    static final class Feedback {
        int id;
        int uid;
        String content = "";
        List<String> images = new ArrayList<>();
        int is_reply;
        String reply_content = "";
        String reply_time = "";
        String add_time = "";
    }

    static final class Article {
        int id;
        String title = "";
        String answer = "";
    }

    static final class Banner {
        int id;
        int user_type = 1;
        String pic = "";
        String url = "";
    }

    static final class Interest {
        int id;
        String title = "";
    }

    static final class Plan {
        int month;
        String pay_money;
        String primary_money;
        String reduction_money;
    }

    static final class Perk {
        String title;
        String min_title;
    }

    static final class Fees {
        String image_money;
        String consult_money;
        String lawsuit_money;
        String problem_money;
        /** "8" = 8折 for members; "10" = no discount. */
        String member_discount;
        String annual_card_pay_money;
        String annual_card_primary_money;
        String private_save_money;
        String tel_info;
        List<Plan> member_recharge = new ArrayList<>();
        List<Perk> member_auth = new ArrayList<>();
    }

    static final class Share {
        String url;
        String title;
        String content;
        String logo;
    }

    static final class Version {
        int is_show;
        String version;
        String url;
        int is_force;
    }

    static final class Page {
        int id;
        String title = "";
        String text = "";
    }

    // ---------------------------------------------------------------- runtime-only records

    static final class SmsSession {
        final String phone;
        final String type;
        String code;

        SmsSession(String phone, String type, String code) {
            this.phone = phone;
            this.type = type;
            this.code = code;
        }
    }

    static final class StoredFile {
        final String name;
        final String contentType;
        final byte[] bytes;

        StoredFile(String name, String contentType, byte[] bytes) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    // ---------------------------------------------------------------- the state itself

    List<User> users = new ArrayList<>();
    List<Lawyer> lawyers = new ArrayList<>();
    List<Interest> interests = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<Evaluation> evaluations = new ArrayList<>();
    List<MoneyLine> money_lines = new ArrayList<>();
    List<News> news = new ArrayList<>();
    List<Feedback> feedback = new ArrayList<>();
    List<Article> common_sense = new ArrayList<>();
    List<Banner> banners = new ArrayList<>();
    List<Page> pages = new ArrayList<>();
    Fees fees;
    Share share;
    Version version;

    transient Map<String, Integer> tokens = new HashMap<>();
    transient Map<String, SmsSession> sessions = new HashMap<>();
    transient Map<String, String> lastCodes = new HashMap<>();
    transient Map<String, StoredFile> files = new HashMap<>();
    transient int nextId;

    static State load(Path seed) throws IOException {
        State s = LawServer.GSON.fromJson(Files.readString(seed, StandardCharsets.UTF_8), State.class);
        s.tokens = new HashMap<>();
        s.sessions = new HashMap<>();
        s.lastCodes = new HashMap<>();
        s.files = new HashMap<>();
        // One counter for every new id (users, orders, replies, lines, …), above every seeded id.
        int max = 1000;
        for (User u : s.users) max = Math.max(max, u.uid);
        for (Lawyer l : s.lawyers) max = Math.max(max, l.uid);
        for (Order o : s.orders) {
            max = Math.max(max, o.id);
            for (Reply r : o.replies) max = Math.max(max, r.reply_id);
        }
        for (MoneyLine m : s.money_lines) max = Math.max(max, m.id);
        for (News n : s.news) max = Math.max(max, n.nid);
        for (Feedback f : s.feedback) max = Math.max(max, f.id);
        s.nextId = max + 1;
        return s;
    }

    int newId() {
        return nextId++;
    }

    User user(int uid) {
        return users.stream().filter(u -> u.uid == uid).findFirst().orElse(null);
    }

    User userByPhone(String phone) {
        return users.stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    Lawyer lawyer(int uid) {
        return lawyers.stream().filter(l -> l.uid == uid).findFirst().orElse(null);
    }

    Order order(int id) {
        return orders.stream().filter(o -> o.id == id).findFirst().orElse(null);
    }

    /** A new user with a fresh referral code. */
    User addUser(String phone) {
        User u = new User();
        u.uid = newId();
        u.phone = phone;
        u.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.avatar = "files/avatar_default.png";
        u.create_time = now();
        String code;
        do {
            code = "";
            String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
            for (int i = 0; i < 6; i++) {
                code += chars.charAt(LawServer.randomInt(chars.length()));
            }
        } while (userByReferral(code) != null);
        u.referral_code = code;
        users.add(u);
        return u;
    }

    User userByReferral(String code) {
        return users.stream().filter(u -> u.referral_code.equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    /** Adds a line to the user's money details; amount is positive, kind decides the sign. */
    void addMoneyLine(User u, String kind, String text, BigDecimal amount) {
        MoneyLine m = new MoneyLine();
        m.id = newId();
        m.uid = u.uid;
        m.kind = kind;
        m.type_text = text;
        m.money = (kind.equals("income") ? "+" : "-") + money(amount);
        m.create_time = now();
        money_lines.add(m);
    }

    /** Writes a message to the user (what user/getNewsList lists). */
    void addNews(int uid, String title, String content) {
        News n = new News();
        n.nid = newId();
        n.uid = uid;
        n.title = title;
        n.content = content;
        n.create_time = now();
        news.add(n);
    }

    // ---------------------------------------------------------------- prices

    /** The member discount that applies to this user: the configured one for members, "10" (none) otherwise. */
    String discountFor(User u) {
        return u != null && u.isMember() ? fees.member_discount : "10";
    }

    /** The price this user pays for a normal price (member-discounted for members). */
    String priceFor(User u, String normal) {
        BigDecimal d = new BigDecimal(discountFor(u));
        return money(new BigDecimal(normal).multiply(d).divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP));
    }

    // ---------------------------------------------------------------- formats

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static boolean notExpired(String date) {
        return date != null && !date.isEmpty() && !LocalDate.parse(date).isBefore(LocalDate.now());
    }

    /** The new expiry after adding months: from the current expiry if still running, else from today. */
    static String extend(String date, int months) {
        LocalDate base = notExpired(date) ? LocalDate.parse(date) : LocalDate.now();
        return base.plusMonths(months).toString();
    }
}
