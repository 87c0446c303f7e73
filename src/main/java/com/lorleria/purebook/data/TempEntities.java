/*
 * Groups plain data holders as static nested classes, none of which has logic beyond field access.
 * Code carries a single string, SearchResult pairs such a string with a list of NovelInfo items,
 * and SearchConditions bundles ten lists, each of a small bean holding one key string and one name
 * string. Every field starts as null and changes only through its setter. Setters store and
 * getters return the same references, so a list passed in stays shared with whoever passed it.
 */
package com.lorleria.purebook.data;

import java.util.List;

/**
 * Only a namespace: it declares no fields or methods of its own, and each nested class is static
 * so it can be built without a TempEntities instance.
 */
public class TempEntities {

    /**
     * Holds one code string; it stays null until setCode is called.
     */
    public static class Code {

        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    /**
     * Pairs a code string with a list of NovelInfo; both stay null until set.
     */
    public static class SearchResult {

        /**
         * Same role as the field in Code, but the two classes share no type, so a SearchResult is
         * not a Code.
         */
        private String code;
        /**
         * Null until setItems runs; nothing here turns null into an empty list, so callers must
         * check before iterating.
         */
        private List<NovelInfo> items;

        public String getCode() {
            return code;
        }

        /**
         * Returns the held list itself, so changes made through it show in this object.
         */
        public List<NovelInfo> getItems() {
            return items;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setItems(List<NovelInfo> items) {
            this.items = items;
        }
    }

    /**
     * Holds ten independent lists of key/name beans, one list per bean type; no list is filled or
     * checked here, and any may be null, empty or hold duplicate keys.
     */
    public static class SearchConditions {

        private List<BqBean> bq;

        private List<CollectiontypesBean> collectiontypes;

        private List<FbsjBean> fbsj;

        private List<FgBean> fg;

        private List<FwBean> fw;

        private List<LxBean> lx;

        private List<MainviewBean> mainview;

        private List<SdBean> sd;

        private List<XxBean> xx;

        private List<YcBean> yc;

        /**
         * Each getter below returns the stored list reference, or null if its setter never ran.
         */
        public List<BqBean> getBq() {
            return bq;
        }

        public List<CollectiontypesBean> getCollectiontypes() {
            return collectiontypes;
        }

        public List<FbsjBean> getFbsj() {
            return fbsj;
        }

        public List<FgBean> getFg() {
            return fg;
        }

        public List<FwBean> getFw() {
            return fw;
        }

        public List<LxBean> getLx() {
            return lx;
        }

        public List<MainviewBean> getMainview() {
            return mainview;
        }

        public List<SdBean> getSd() {
            return sd;
        }

        public List<XxBean> getXx() {
            return xx;
        }

        public List<YcBean> getYc() {
            return yc;
        }

        /**
         * Each setter below stores the given reference as is, null included, and replaces any
         * earlier list for that group.
         */
        public void setBq(List<BqBean> bq) {
            this.bq = bq;
        }

        public void setCollectiontypes(List<CollectiontypesBean> collectiontypes) {
            this.collectiontypes = collectiontypes;
        }

        public void setFbsj(List<FbsjBean> fbsj) {
            this.fbsj = fbsj;
        }

        public void setFg(List<FgBean> fg) {
            this.fg = fg;
        }

        public void setFw(List<FwBean> fw) {
            this.fw = fw;
        }

        public void setLx(List<LxBean> lx) {
            this.lx = lx;
        }

        public void setMainview(List<MainviewBean> mainview) {
            this.mainview = mainview;
        }

        public void setSd(List<SdBean> sd) {
            this.sd = sd;
        }

        public void setXx(List<XxBean> xx) {
            this.xx = xx;
        }

        public void setYc(List<YcBean> yc) {
            this.yc = yc;
        }

        /**
         * Key and name strings for one entry of the mainview list; both start null.
         */
        public static class MainviewBean {

            private String mainviewKey;
            private String mainviewName;

            public String getMainviewKey() {
                return mainviewKey;
            }

            public String getMainviewName() {
                return mainviewName;
            }

            public void setMainviewKey(String mainviewKey) {
                this.mainviewKey = mainviewKey;
            }

            public void setMainviewName(String mainviewName) {
                this.mainviewName = mainviewName;
            }
        }

        /**
         * Key and name pair for the bq list, with the same shape as every other bean here.
         */
        public static class BqBean {

            private String bqKey;
            private String bqName;

            public String getBqKey() {
                return bqKey;
            }

            public String getBqName() {
                return bqName;
            }

            public void setBqKey(String bqKey) {
                this.bqKey = bqKey;
            }

            public void setBqName(String bqName) {
                this.bqName = bqName;
            }
        }

        /**
         * Key and name pair for the collectiontypes list; its fields are named collectionKey and
         * collectionName rather than after the list.
         */
        public static class CollectiontypesBean {

            private String collectionKey;
            private String collectionName;

            public String getCollectionKey() {
                return collectionKey;
            }

            public String getCollectionName() {
                return collectionName;
            }

            public void setCollectionKey(String collectionKey) {
                this.collectionKey = collectionKey;
            }

            public void setCollectionName(String collectionName) {
                this.collectionName = collectionName;
            }
        }

        /**
         * Key and name pair for the fg list.
         */
        public static class FgBean {

            private String fgKey;
            private String fgName;

            public String getFgKey() {
                return fgKey;
            }

            public String getFgName() {
                return fgName;
            }

            public void setFgKey(String fgKey) {
                this.fgKey = fgKey;
            }

            public void setFgName(String fgName) {
                this.fgName = fgName;
            }
        }

        /**
         * Key and name pair for the lx list.
         */
        public static class LxBean {

            private String lxKey;
            private String lxName;

            public String getLxKey() {
                return lxKey;
            }

            public String getLxName() {
                return lxName;
            }

            public void setLxKey(String lxKey) {
                this.lxKey = lxKey;
            }

            public void setLxName(String lxName) {
                this.lxName = lxName;
            }
        }

        /**
         * Key and name pair for the sd list.
         */
        public static class SdBean {

            private String sdKey;
            private String sdName;

            public String getSdKey() {
                return sdKey;
            }

            public String getSdName() {
                return sdName;
            }

            public void setSdKey(String sdKey) {
                this.sdKey = sdKey;
            }

            public void setSdName(String sdName) {
                this.sdName = sdName;
            }
        }

        /**
         * Key and name pair for the xx list.
         */
        public static class XxBean {

            private String xxKey;
            private String xxName;

            public String getXxKey() {
                return xxKey;
            }

            public String getXxName() {
                return xxName;
            }

            public void setXxKey(String xxKey) {
                this.xxKey = xxKey;
            }

            public void setXxName(String xxName) {
                this.xxName = xxName;
            }
        }

        /**
         * Key and name pair for the yc list.
         */
        public static class YcBean {

            private String ycKey;
            private String ycName;

            public String getYcKey() {
                return ycKey;
            }

            public String getYcName() {
                return ycName;
            }

            public void setYcKey(String ycKey) {
                this.ycKey = ycKey;
            }

            public void setYcName(String ycName) {
                this.ycName = ycName;
            }
        }

        /**
         * Key and name pair for the fbsj list.
         */
        public static class FbsjBean {

            private String fbsjKey;
            private String fbsjName;

            public String getFbsjKey() {
                return fbsjKey;
            }

            public String getFbsjName() {
                return fbsjName;
            }

            public void setFbsjKey(String fbsjKey) {
                this.fbsjKey = fbsjKey;
            }

            public void setFbsjName(String fbsjName) {
                this.fbsjName = fbsjName;
            }
        }

        /**
         * Key and name pair for the fw list.
         */
        public static class FwBean {

            private String fwKey;
            private String fwName;

            public String getFwKey() {
                return fwKey;
            }

            public String getFwName() {
                return fwName;
            }

            public void setFwKey(String fwKey) {
                this.fwKey = fwKey;
            }

            public void setFwName(String fwName) {
                this.fwName = fwName;
            }
        }
    }
}
