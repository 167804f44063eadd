package com.daltazo.trigometricslite;

public final class R {
    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
    }
    public static final class drawable {
        public static final int changeangle = 2130837504;
        public static final int changeangleselected = 2130837505;
        public static final int changeeqsin = 2130837506;
        public static final int changeeqsinx = 2130837507;
        public static final int changeeqtan = 2130837508;
        public static final int changek = 2130837509;
        public static final int changekselected = 2130837510;
        public static final int changelocation = 2130837511;
        public static final int changelocationselected = 2130837512;
        public static final int changepaletterainbow100 = 2130837513;
        public static final int changepaletterainbow25 = 2130837514;
        public static final int changepaletterainbow50 = 2130837515;
        public static final int changepaletterainbow75 = 2130837516;
        public static final int changepaletterandom100 = 2130837517;
        public static final int changepaletterandom25 = 2130837518;
        public static final int changepaletterandom50 = 2130837519;
        public static final int changepaletterandom75 = 2130837520;
        public static final int changesize = 2130837521;
        public static final int changesizeselected = 2130837522;
        public static final int controlshide = 2130837523;
        public static final int controlsshow = 2130837524;
        public static final int eraseall = 2130837525;
        public static final int export = 2130837526;
        public static final int geometricssplash = 2130837527;
        public static final int help = 2130837528;
        public static final int ic_launcher = 2130837529;
        public static final int menu = 2130837530;
        public static final int pause = 2130837531;
        public static final int play = 2130837532;
        public static final int random = 2130837533;
        public static final int rotate = 2130837534;
        public static final int rotateselected = 2130837535;
        public static final int stutter1 = 2130837536;
        public static final int stutter2 = 2130837537;
        public static final int stutter3 = 2130837538;
        public static final int stutter4 = 2130837539;
        public static final int targetcyan = 2130837540;
        public static final int targetmagenta = 2130837541;
        public static final int trigonometricssplash = 2130837542;
    }
    public static final class id {
        public static final int DthetaValue = 2131230751;
        public static final int DthetaValue2 = 2131230760;
        public static final int LinearLayoutMainGraph = 2131230732;
        public static final int TableRow01 = 2131230735;
        public static final int TableRow02 = 2131230737;
        public static final int TableRow03 = 2131230746;
        public static final int TableRow032 = 2131230755;
        public static final int TableRow03246 = 2131230752;
        public static final int TableRow04 = 2131230749;
        public static final int TableRow042 = 2131230758;
        public static final int TableRowForButtons = 2131230762;
        public static final int TableRowForR = 2131230740;
        public static final int TableRowFordR = 2131230743;
        public static final int TextView04 = 2131230750;
        public static final int TextView042 = 2131230759;
        public static final int TextViewEquationMain = 2131230736;
        public static final int TextViewForR = 2131230741;
        public static final int TextViewFordR = 2131230744;
        public static final int TextViewTHETA = 2131230738;
        public static final int TextViewk = 2131230747;
        public static final int TextViewk2 = 2131230756;
        public static final int TextViewk244 = 2131230753;
        public static final int TextViewk245 = 2131230754;
        public static final int advancedCancelButton = 2131230729;
        public static final int advancedPropertiesSetButton = 2131230728;
        public static final int cancelButton = 2131230767;
        public static final int drValue = 2131230745;
        public static final int exitButton = 2131230768;
        public static final int imageHeight = 2131230727;
        public static final int imageView1 = 2131230731;
        public static final int imageView2 = 2131230769;
        public static final int imageWidth = 2131230724;
        public static final int item1 = 2131230770;
        public static final int kValue = 2131230748;
        public static final int kValue2 = 2131230757;
        public static final int linearLayout = 2131230730;
        public static final int linearLayout2 = 2131230765;
        public static final int linearLayout3 = 2131230733;
        public static final int linearLayoutAdvanced = 2131230720;
        public static final int manualSetButton = 2131230763;
        public static final int manualcancelButton = 2131230764;
        public static final int rValue = 2131230742;
        public static final int saveImage = 2131230766;
        public static final int tableLayout1 = 2131230721;
        public static final int tableLayout2 = 2131230739;
        public static final int tableLayoutButtons = 2131230761;
        public static final int tableLayoutHeader1 = 2131230734;
        public static final int tableRow1 = 2131230722;
        public static final int tableRow2 = 2131230725;
        public static final int textView1 = 2131230723;
        public static final int textViewImageHeight = 2131230726;
    }
    public static final class integer {
        public static final int google_play_services_version = 2131034112;
    }
    public static final class layout {
        public static final int advancedproperties = 2130903040;
        public static final int main = 2130903041;
        public static final int maingraph = 2130903042;
        public static final int manualproperties = 2130903043;
        public static final int saveimage = 2130903044;
    }
    public static final class menu {
        public static final int mainmenu = 2131165184;
    }
    public static final class string {
        public static final int app_name = 2130968583;
        public static final int common_google_play_services_unknown_issue = 2130968576;
        public static final int s1 = 2130968577;
        public static final int s2 = 2130968578;
        public static final int s3 = 2130968579;
        public static final int s4 = 2130968580;
        public static final int s5 = 2130968581;
        public static final int s6 = 2130968582;
    }
    public static final class style {
        public static final int Theme_IAPTheme = 2131099648;
    }
    
    public static final class styleable {
        public static final int[] AdsAttrs = { 0x7f010000, 0x7f010001, 0x7f010002 };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
    }
}
