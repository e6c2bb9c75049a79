package be.ralleria.sbbk;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
    public static final class string {
        public static final int addToAgenda=0x7f060000;
        public static final int app_name=0x7f060001;
        public static final int back=0x7f060002;
        public static final int calendar=0x7f060003;
        public static final int calendarHelp=0x7f060004;
        public static final int close=0x7f060005;
        public static final int comingMonth=0x7f060006;
        public static final int comingTenDays=0x7f060007;
        public static final int currentWeek=0x7f060008;
        public static final int details=0x7f060009;
        public static final int downloadFailure=0x7f06000a;
        public static final int downloadFailureFatal=0x7f06000b;
        public static final int downloadWarning=0x7f06000c;
        public static final int downloading=0x7f06000d;
        public static final int error=0x7f06000e;
        public static final int hometeam=0x7f06000f;
        public static final int later=0x7f060010;
        public static final int loadingData=0x7f060011;
        public static final int location=0x7f060012;
        public static final int longName=0x7f060013;
        public static final int navigate=0x7f060014;
        public static final int noPreviousResults=0x7f060015;
        public static final int noResultsCalendar=0x7f060016;
        public static final int ok=0x7f060017;
        public static final int outteam=0x7f060018;
        public static final int playersAway=0x7f060019;
        public static final int playersHome=0x7f06001a;
        public static final int pleaseWait=0x7f06001b;
        public static final int poule=0x7f06001c;
        public static final int previousResults=0x7f06001d;
        public static final int previousResultsInfo=0x7f06001e;
        public static final int result=0x7f06001f;
        public static final int results=0x7f060020;
        public static final int resultsAway=0x7f060021;
        public static final int resultsHelp=0x7f060022;
        public static final int resultsHome=0x7f060023;
        public static final int settings=0x7f060024;
        public static final int settingsHelp=0x7f060025;
        public static final int settingshelp=0x7f060026;
        public static final int shortName=0x7f060027;
        public static final int standings=0x7f060028;
        public static final int standingsHeader=0x7f060029;
        public static final int stats=0x7f06002a;
        public static final int statsAway=0x7f06002b;
        public static final int statsHome=0x7f06002c;
        public static final int today=0x7f06002d;
        public static final int url=0x7f06002e;
        public static final int vblError=0x7f06002f;
        public static final int warning=0x7f060030;
    }
    public static final class layout {
        public static final int activity_calendar=0x7f050000;
        public static final int activity_detail=0x7f050001;
        public static final int activity_html=0x7f050002;
        public static final int activity_main=0x7f050003;
        public static final int activity_results=0x7f050004;
        public static final int activity_settings=0x7f050005;
        public static final int row_calendar=0x7f050006;
        public static final int row_result=0x7f050007;
        public static final int row_settings=0x7f050008;
    }
    public static final class id {
        public static final int ajaxLoader=0x7f040000;
        public static final int backButton=0x7f040001;
        public static final int butAgenda=0x7f040002;
        public static final int butNavigate=0x7f040003;
        public static final int butPlayersAway=0x7f040004;
        public static final int butPlayersHome=0x7f040005;
        public static final int butPreviousResults=0x7f040006;
        public static final int butResultsAway=0x7f040007;
        public static final int butResultsHome=0x7f040008;
        public static final int butStandings=0x7f040009;
        public static final int butStatsAway=0x7f04000a;
        public static final int butStatsHome=0x7f04000b;
        public static final int cbTeam=0x7f04000c;
        public static final int help=0x7f04000d;
        public static final int listView=0x7f04000e;
        public static final int navigationbar=0x7f04000f;
        public static final int splashImage=0x7f040010;
        public static final int tvDate=0x7f040011;
        public static final int tvHeader=0x7f040012;
        public static final int tvHelp=0x7f040013;
        public static final int tvHomeLabel=0x7f040014;
        public static final int tvHomeTeam=0x7f040015;
        public static final int tvLoading=0x7f040016;
        public static final int tvLocation=0x7f040017;
        public static final int tvLocationLabel=0x7f040018;
        public static final int tvPoule=0x7f040019;
        public static final int tvPouleLabel=0x7f04001a;
        public static final int tvResult=0x7f04001b;
        public static final int tvResultLabel=0x7f04001c;
        public static final int tvTeamName=0x7f04001d;
        public static final int tvVisitorsLabel=0x7f04001e;
        public static final int tvVisitorsTeam=0x7f04001f;
        public static final int web=0x7f040020;
    }
    public static final class drawable {
        public static final int ajax=0x7f030000;
        public static final int barColor=0x7f030001;
        public static final int error=0x7f030002;
        public static final int ic_action_settings=0x7f030003;
        public static final int ic_launcher=0x7f030004;
        public static final int logo=0x7f030005;
        public static final int navigation_button=0x7f030006;
        public static final int navigation_button_active=0x7f030007;
        public static final int question=0x7f030008;
        public static final int sbbk_button=0x7f030009;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f020000;
        public static final int activity_vertical_margin=0x7f020001;
        public static final int spacing=0x7f020002;
    }
    public static final class color {
        public static final int primary_color=0x7f010000;
        public static final int secondary_color=0x7f010001;
        public static final int text_color=0x7f010002;
    }
}
