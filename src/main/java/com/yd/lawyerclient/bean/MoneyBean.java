/*
 * Getter/setter holder shaped like a response envelope: a code, a message, a count and a DataBean
 * of price data. DataBean keeps every amount as a String, plus two lists: membership titles
 * (MemberAuthBean) and recharge plans (MemberRechargeBean). Each recharge plan also carries a
 * mutable selection flag that is set by callers and never by the bean itself. No method here
 * converts, validates or combines values; each getter returns exactly what its setter last stored,
 * or null or 0 if nothing was set.
 */
package com.yd.lawyerclient.bean;

import java.util.List;

public class MoneyBean {
    /**
     * Stored as given; nothing in this class reads or checks it, so any success test is up to the
     * caller.
     */
    private int code;
    private String msg;
    private DataBean data;
    /**
     * An int, so it reads as 0 when never set.
     */
    private int count;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * All monetary fields are Strings, not numbers, so any sum, comparison or discount calculation
     * must parse them first and handle null or non-numeric text.
     */
    public static class DataBean {
        private String image_money;
        private String lawsuit_money;
        private String consult_money;
        private String pay_lawsuit_money;
        private String pay_consult_money;
        private String pay_image_money;
        private String tel_info;
        private String annual_card_pay_money;
        private String annual_card_primary_money;
        private String private_save_money;
        private String member_discount;
        private String pay_problem_money;
        private String problem_money;
        /**
         * Its accessors are getMember_authbean and setMember_authbean, which do not follow the
         * field name, so callers must use those exact method names.
         */
        private List<MemberAuthBean> member_auth;
        private List<MemberRechargeBean> member_recharge;

        public String getImage_money() {
            return image_money;
        }

        public void setImage_money(String image_money) {
            this.image_money = image_money;
        }

        public String getPay_image_money() {
            return pay_image_money;
        }

        public void setPay_image_money(String pay_image_money) {
            this.pay_image_money = pay_image_money;
        }

        public String getTel_info() {
            return tel_info;
        }

        public void setTel_info(String tel_info) {
            this.tel_info = tel_info;
        }

        public String getPay_lawsuit_money() {
            return pay_lawsuit_money;
        }

        public void setPay_lawsuit_money(String pay_lawsuit_money) {
            this.pay_lawsuit_money = pay_lawsuit_money;
        }

        public String getPay_consult_money() {
            return pay_consult_money;
        }

        public void setPay_consult_money(String pay_consult_money) {
            this.pay_consult_money = pay_consult_money;
        }

        public String getPay_problem_money() {
            return pay_problem_money;
        }

        public void setPay_problem_money(String pay_problem_money) {
            this.pay_problem_money = pay_problem_money;
        }

        /**
         * Returns the stored list reference itself, so changes made to the returned list change
         * this bean's data too.
         */
        public List<MemberAuthBean> getMember_authbean() {
            return member_auth;
        }

        public void setMember_authbean(List<MemberAuthBean> member_auth) {
            this.member_auth = member_auth;
        }

        public String getLawsuit_money() {
            return lawsuit_money;
        }

        public void setLawsuit_money(String lawsuit_money) {
            this.lawsuit_money = lawsuit_money;
        }

        public String getConsult_money() {
            return consult_money;
        }

        public void setConsult_money(String consult_money) {
            this.consult_money = consult_money;
        }

        public String getAnnual_card_pay_money() {
            return annual_card_pay_money;
        }

        public void setAnnual_card_pay_money(String annual_card_pay_money) {
            this.annual_card_pay_money = annual_card_pay_money;
        }

        public String getAnnual_card_primary_money() {
            return annual_card_primary_money;
        }

        public void setAnnual_card_primary_money(String annual_card_primary_money) {
            this.annual_card_primary_money = annual_card_primary_money;
        }

        public String getPrivate_save_money() {
            return private_save_money;
        }

        public void setPrivate_save_money(String private_save_money) {
            this.private_save_money = private_save_money;
        }

        public String getMember_discount() {
            return member_discount;
        }

        public void setMember_discount(String member_discount) {
            this.member_discount = member_discount;
        }

        public String getProblem_money() {
            return problem_money;
        }

        public void setProblem_money(String problem_money) {
            this.problem_money = problem_money;
        }

        public List<MemberRechargeBean> getMember_recharge() {
            return member_recharge;
        }

        /**
         * Stores the caller's list reference as is; later changes to that list show up here.
         */
        public void setMember_recharge(List<MemberRechargeBean> member_recharge) {
            this.member_recharge = member_recharge;
        }

        /**
         * A pair of strings: a title and a shorter min_title.
         */
        public static class MemberAuthBean {
            private String title;
            private String min_title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMin_title() {
                return min_title;
            }

            public void setMin_title(String min_title) {
                this.min_title = min_title;
            }
        }

        /**
         * One recharge option: a month count with pay, primary and reduction amounts, all kept as
         * strings.
         */
        public static class MemberRechargeBean {
            /**
             * An int, so it is 0 if never set.
             */
            private int month;
            private String pay_money;
            private String primary_money;
            private String reduction_money;
            /**
             * Public and sharing its name with the isSelect() getter, which Java allows because
             * fields and methods are separate. Every new instance starts unselected.
             */
            public boolean isSelect = false;

            public boolean isSelect() {
                return isSelect;
            }

            /**
             * Changes only this plan's flag, so keeping a single plan selected in a list means
             * clearing the others first.
             */
            public void setSelect(boolean select) {
                isSelect = select;
            }

            public int getMonth() {
                return month;
            }

            public void setMonth(int month) {
                this.month = month;
            }

            public String getPay_money() {
                return pay_money;
            }

            public void setPay_money(String pay_money) {
                this.pay_money = pay_money;
            }

            public String getPrimary_money() {
                return primary_money;
            }

            public void setPrimary_money(String primary_money) {
                this.primary_money = primary_money;
            }

            public String getReduction_money() {
                return reduction_money;
            }

            public void setReduction_money(String reduction_money) {
                this.reduction_money = reduction_money;
            }
        }
    }
}
