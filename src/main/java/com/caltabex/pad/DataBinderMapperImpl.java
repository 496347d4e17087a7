/*
 * Maps Android layout resource ids and root-view tags to generated binding classes for 50 layouts,
 * and maps BR ids to property names. A layout id is first turned into a small internal number
 * through INTERNAL_LAYOUT_ID_LOOKUP. That number picks a switch case, which checks the root view's
 * tag string and then builds the matching binding. getLayoutId runs the path the other way, from a
 * tag string back to the layout id, through InnerLayoutIdLookup, and convertBrIdToString reads
 * InnerBrLookup. All tables are static, filled once in static initializers and only read
 * afterwards, and collectDependencies names one further mapper from the data binding base adapters
 * library.
 */
package com.caltabex.pad;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltabex.pad.databinding.ActivityAddBabyBindingImpl;
import com.caltabex.pad.databinding.ActivityBabyInitBindingImpl;
import com.caltabex.pad.databinding.ActivityEnterBindingImpl;
import com.caltabex.pad.databinding.ActivityHpBindingImpl;
import com.caltabex.pad.databinding.ActivityOnboardingBindingImpl;
import com.caltabex.pad.databinding.ActivityRecordBindingImpl;
import com.caltabex.pad.databinding.AllQuestionActivityBindingImpl;
import com.caltabex.pad.databinding.CourseSpecificActivityBindingImpl;
import com.caltabex.pad.databinding.Courseh5ActivityBindingImpl;
import com.caltabex.pad.databinding.DetailConcentrationActivityBindingImpl;
import com.caltabex.pad.databinding.DetailMedActivityBindingImpl;
import com.caltabex.pad.databinding.EditphoneActivityBindingImpl;
import com.caltabex.pad.databinding.FirmwareActivityBindingImpl;
import com.caltabex.pad.databinding.FirmwareReadyActivityBindingImpl;
import com.caltabex.pad.databinding.FragmentRecordNoringBindingImpl;
import com.caltabex.pad.databinding.FragmentRingReportBindingImpl;
import com.caltabex.pad.databinding.GameListActivityBindingImpl;
import com.caltabex.pad.databinding.H5bannerActivityBindingImpl;
import com.caltabex.pad.databinding.HpbeikaoFragmentBindingImpl;
import com.caltabex.pad.databinding.HpcourseFragmentBindingImpl;
import com.caltabex.pad.databinding.HpmeFragmentBindingImpl;
import com.caltabex.pad.databinding.HptrainFragment1BindingImpl;
import com.caltabex.pad.databinding.HptrainFragmentBindingImpl;
import com.caltabex.pad.databinding.IcpActivityBindingImpl;
import com.caltabex.pad.databinding.ItemOpiniondetailBindingImpl;
import com.caltabex.pad.databinding.ItemSpecificBindingImpl;
import com.caltabex.pad.databinding.ItemXinlidetailBindingImpl;
import com.caltabex.pad.databinding.ItemXinlireportBindingImpl;
import com.caltabex.pad.databinding.MeActivityBindingImpl;
import com.caltabex.pad.databinding.ModelDetailMedBindingImpl;
import com.caltabex.pad.databinding.NewGameActivityBindingImpl;
import com.caltabex.pad.databinding.NewGameBianxingZoumaActivityBindingImpl;
import com.caltabex.pad.databinding.NewGameQixingActivityBindingImpl;
import com.caltabex.pad.databinding.NewgameReportActivityBindingImpl;
import com.caltabex.pad.databinding.OkUpdatephoneActivityBindingImpl;
import com.caltabex.pad.databinding.OpinionActivityBindingImpl;
import com.caltabex.pad.databinding.PrivacyActivityBindingImpl;
import com.caltabex.pad.databinding.PrivacyListActivityBindingImpl;
import com.caltabex.pad.databinding.QuestionFragment1BindingImpl;
import com.caltabex.pad.databinding.QuestionFragment2BindingImpl;
import com.caltabex.pad.databinding.QuestionFragment3BindingImpl;
import com.caltabex.pad.databinding.RecordHeadBindingImpl;
import com.caltabex.pad.databinding.RecordHeadNoringBindingImpl;
import com.caltabex.pad.databinding.ReportActivityBindingImpl;
import com.caltabex.pad.databinding.SpashActivityBindingImpl;
import com.caltabex.pad.databinding.StudyVideoviewActivityBindingImpl;
import com.caltabex.pad.databinding.TodayDetailActivityBindingImpl;
import com.caltabex.pad.databinding.XinliDetailActivityBindingImpl;
import com.caltabex.pad.databinding.XinliReportActivityBindingImpl;
import com.caltabex.pad.databinding.XinliVideoviewActivityBindingImpl;

/**
 * The four layout tables must stay in step: each layout needs a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder and a tag entry in
 * InnerLayoutIdLookup. If one is missing, a lookup in one direction returns null or 0 without any
 * error.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats 0 as an unregistered layout, so a constant set to 0 could never be
   * reached. Each value must be unique, since the switch needs distinct constant case labels and a
   * repeated value would not compile.
   */
  private static final int LAYOUT_ACTIVITYADDBABY = 1;

  private static final int LAYOUT_ACTIVITYBABYINIT = 2;

  private static final int LAYOUT_ACTIVITYENTER = 3;

  /**
   * Used in the worked trace in getDataBinder: resource id R.layout.activity_hp maps to 4, which
   * selects the case that builds ActivityHpBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYHP = 4;

  private static final int LAYOUT_ACTIVITYONBOARDING = 5;

  private static final int LAYOUT_ACTIVITYRECORD = 6;

  private static final int LAYOUT_ALLQUESTIONACTIVITY = 7;

  /**
   * The fields are declared in alphabetical order of their names, so COURSEH5 (9) sits above
   * COURSESPECIFIC (8). The values follow the order of the puts in the static block, where
   * course_specific_activity is registered before courseh5_activity. Only the value matters to the
   * lookup and the switch, not where the field is declared.
   */
  private static final int LAYOUT_COURSEH5ACTIVITY = 9;

  private static final int LAYOUT_COURSESPECIFICACTIVITY = 8;

  private static final int LAYOUT_DETAILCONCENTRATIONACTIVITY = 10;

  private static final int LAYOUT_DETAILMEDACTIVITY = 11;

  private static final int LAYOUT_EDITPHONEACTIVITY = 12;

  private static final int LAYOUT_FIRMWAREACTIVITY = 13;

  private static final int LAYOUT_FIRMWAREREADYACTIVITY = 14;

  /**
   * fragment_record_noring (15) and record_head_noring (43) are separate layouts with separate
   * numbers and tags, as are fragment_ring_report (16) and record_head (42).
   */
  private static final int LAYOUT_FRAGMENTRECORDNORING = 15;

  private static final int LAYOUT_FRAGMENTRINGREPORT = 16;

  private static final int LAYOUT_GAMELISTACTIVITY = 17;

  private static final int LAYOUT_H5BANNERACTIVITY = 18;

  private static final int LAYOUT_HPBEIKAOFRAGMENT = 19;

  private static final int LAYOUT_HPCOURSEFRAGMENT = 20;

  private static final int LAYOUT_HPMEFRAGMENT = 21;

  /**
   * HPTRAINFRAGMENT (22) and HPTRAINFRAGMENT1 (23) are two separate layouts with their own numbers
   * and their own tag strings; neither is an alias of the other.
   */
  private static final int LAYOUT_HPTRAINFRAGMENT = 22;

  private static final int LAYOUT_HPTRAINFRAGMENT1 = 23;

  private static final int LAYOUT_ICPACTIVITY = 24;

  /**
   * Numbers 25 to 28 cover the four item_ layouts. Like every other entry, each one is matched on
   * its own tag.
   */
  private static final int LAYOUT_ITEMOPINIONDETAIL = 25;

  private static final int LAYOUT_ITEMSPECIFIC = 26;

  private static final int LAYOUT_ITEMXINLIDETAIL = 27;

  private static final int LAYOUT_ITEMXINLIREPORT = 28;

  private static final int LAYOUT_MEACTIVITY = 29;

  private static final int LAYOUT_MODELDETAILMED = 30;

  private static final int LAYOUT_NEWGAMEACTIVITY = 31;

  private static final int LAYOUT_NEWGAMEBIANXINGZOUMAACTIVITY = 32;

  private static final int LAYOUT_NEWGAMEQIXINGACTIVITY = 33;

  private static final int LAYOUT_NEWGAMEREPORTACTIVITY = 34;

  private static final int LAYOUT_OKUPDATEPHONEACTIVITY = 35;

  private static final int LAYOUT_OPINIONACTIVITY = 36;

  private static final int LAYOUT_PRIVACYACTIVITY = 37;

  private static final int LAYOUT_PRIVACYLISTACTIVITY = 38;

  /**
   * The three question fragment layouts get consecutive numbers 39, 40 and 41, and each has its
   * own case and tag.
   */
  private static final int LAYOUT_QUESTIONFRAGMENT1 = 39;

  private static final int LAYOUT_QUESTIONFRAGMENT2 = 40;

  private static final int LAYOUT_QUESTIONFRAGMENT3 = 41;

  private static final int LAYOUT_RECORDHEAD = 42;

  private static final int LAYOUT_RECORDHEADNORING = 43;

  private static final int LAYOUT_REPORTACTIVITY = 44;

  private static final int LAYOUT_SPASHACTIVITY = 45;

  private static final int LAYOUT_STUDYVIDEOVIEWACTIVITY = 46;

  private static final int LAYOUT_TODAYDETAILACTIVITY = 47;

  private static final int LAYOUT_XINLIDETAILACTIVITY = 48;

  private static final int LAYOUT_XINLIREPORTACTIVITY = 49;

  /**
   * 50 is both the highest number and the count of layouts, so the numbers 1 through 50 are used
   * with no gap. A new layout would take 51 and would need a matching put, case and tag entry.
   */
  private static final int LAYOUT_XINLIVIDEOVIEWACTIVITY = 50;

  /**
   * Keyed by the R.layout resource id and valued by the 1–50 internal number. The argument 50 is
   * an initial capacity that matches the 50 puts below, so the array does not grow while the
   * static block runs; it is not an upper limit.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(50);

  static {
    // This block runs once, when the class is initialized, so the table is full before any
    // getDataBinder call reads it. For example, R.layout.activity_add_baby maps to 1, so looking
    // up that resource id yields LAYOUT_ACTIVITYADDBABY. A put with a key that is already present
    // replaces the earlier value, so each R.layout id must appear only once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.activity_add_baby, LAYOUT_ACTIVITYADDBABY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.activity_baby_init, LAYOUT_ACTIVITYBABYINIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.activity_enter, LAYOUT_ACTIVITYENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.activity_hp, LAYOUT_ACTIVITYHP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.activity_record, LAYOUT_ACTIVITYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.all_question_activity, LAYOUT_ALLQUESTIONACTIVITY);
    // Registered as 8, directly before courseh5_activity as 9, which is why their values run
    // opposite to the order of the field declarations above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.course_specific_activity, LAYOUT_COURSESPECIFICACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.courseh5_activity, LAYOUT_COURSEH5ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.detail_concentration_activity, LAYOUT_DETAILCONCENTRATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.detail_med_activity, LAYOUT_DETAILMEDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.editphone_activity, LAYOUT_EDITPHONEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.firmware_activity, LAYOUT_FIRMWAREACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.firmware_ready_activity, LAYOUT_FIRMWAREREADYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.fragment_record_noring, LAYOUT_FRAGMENTRECORDNORING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.fragment_ring_report, LAYOUT_FRAGMENTRINGREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.game_list_activity, LAYOUT_GAMELISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.h5banner_activity, LAYOUT_H5BANNERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.hpbeikao_fragment, LAYOUT_HPBEIKAOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.hpcourse_fragment, LAYOUT_HPCOURSEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.hpme_fragment, LAYOUT_HPMEFRAGMENT);
    // hptrain_fragment and hptrain_fragment1 are distinct resource ids and so are distinct keys
    // here; they map to 22 and 23.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.hptrain_fragment, LAYOUT_HPTRAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.hptrain_fragment1, LAYOUT_HPTRAINFRAGMENT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.icp_activity, LAYOUT_ICPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.item_opiniondetail, LAYOUT_ITEMOPINIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.item_specific, LAYOUT_ITEMSPECIFIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.item_xinlidetail, LAYOUT_ITEMXINLIDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.item_xinlireport, LAYOUT_ITEMXINLIREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.me_activity, LAYOUT_MEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.model_detail_med, LAYOUT_MODELDETAILMED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.new_game_activity, LAYOUT_NEWGAMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.new_game_bianxing_zouma_activity, LAYOUT_NEWGAMEBIANXINGZOUMAACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.new_game_qixing_activity, LAYOUT_NEWGAMEQIXINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.newgame_report_activity, LAYOUT_NEWGAMEREPORTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.ok_updatephone_activity, LAYOUT_OKUPDATEPHONEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.opinion_activity, LAYOUT_OPINIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.privacy_activity, LAYOUT_PRIVACYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.privacy_list_activity, LAYOUT_PRIVACYLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.question_fragment1, LAYOUT_QUESTIONFRAGMENT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.question_fragment2, LAYOUT_QUESTIONFRAGMENT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.question_fragment3, LAYOUT_QUESTIONFRAGMENT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.record_head, LAYOUT_RECORDHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.record_head_noring, LAYOUT_RECORDHEADNORING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.report_activity, LAYOUT_REPORTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.spash_activity, LAYOUT_SPASHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.study_videoview_activity, LAYOUT_STUDYVIDEOVIEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.today_detail_activity, LAYOUT_TODAYDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.xinli_detail_activity, LAYOUT_XINLIDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.xinli_report_activity, LAYOUT_XINLIREPORTACTIVITY);
    // The last of the 50 puts. After it, size() is 50, matching the initial capacity and the
    // highest internal number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.caltabex.pad.R.layout.xinli_videoview_activity, LAYOUT_XINLIVIDEOVIEWACTIVITY);
  }

  /**
   * Handles a layout with a single root. Returns null when the layout id is not in the table,
   * throws RuntimeException when the root has no tag, throws IllegalArgumentException when the tag
   * is not the one expected for that layout, and otherwise returns a new binding built from
   * component and view. A fresh binding object is constructed on every call; nothing is cached
   * here.
   */
  @Override
  public ViewDataBinding getDataBinder(
      DataBindingComponent component, android.view.View view, int layoutId) {
    // Any resource id that was not put in the static block yields 0 here, which the next test
    // treats as an unregistered layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A plain greater-than-zero test is enough, because every registered number lies between 1 and
    // 50 and a missing key gives 0.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be registered, so a tagless view from an
      // unregistered layout returns null instead of throwing.
      final Object tag = view.getTag();
      // A registered layout whose root carries no tag fails with a RuntimeException. The other
      // failure path, for a wrong tag, uses IllegalArgumentException, so callers can tell the two
      // apart by type.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one fixed "layout/<name>_0" string, with the literal on
      // the left of equals, so a tag that is not an equal String never matches and ends in the
      // exception, which shows the tag's toString. Trace: R.layout.activity_hp gives 4, which
      // selects case LAYOUT_ACTIVITYHP; tag "layout/activity_hp_0" then matches and a new
      // ActivityHpBindingImpl is returned.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDBABY: {
          // This string must be identical to the key for the same layout in InnerLayoutIdLookup.
          // If they differ, getLayoutId would return an id whose binding this check then rejects.
          if ("layout/activity_add_baby_0".equals(tag)) {
            return new ActivityAddBabyBindingImpl(component, view);
          }
          // Thrown for a tag that is non-null but does not equal the expected string, for example
          // a tag that belongs to another layout. The message names the layout expected and the
          // tag received.
          throw new IllegalArgumentException("The tag for activity_add_baby is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBABYINIT: {
          if ("layout/activity_baby_init_0".equals(tag)) {
            return new ActivityBabyInitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_baby_init is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENTER: {
          if ("layout/activity_enter_0".equals(tag)) {
            return new ActivityEnterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHP: {
          if ("layout/activity_hp_0".equals(tag)) {
            // The binding constructor receives the same component and root view that were passed
            // in; the tag check above is the only validation done before construction.
            return new ActivityHpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDING: {
          if ("layout/activity_onboarding_0".equals(tag)) {
            return new ActivityOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORD: {
          if ("layout/activity_record_0".equals(tag)) {
            return new ActivityRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ALLQUESTIONACTIVITY: {
          if ("layout/all_question_activity_0".equals(tag)) {
            return new AllQuestionActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for all_question_activity is invalid. Received: " + tag);
        }
        // Cases appear in numeric order, so course_specific_activity (8) comes before
        // courseh5_activity (9) even though their constants are declared the other way round. The
        // order of cases has no effect on which case matches.
        case  LAYOUT_COURSESPECIFICACTIVITY: {
          if ("layout/course_specific_activity_0".equals(tag)) {
            return new CourseSpecificActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_specific_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSEH5ACTIVITY: {
          if ("layout/courseh5_activity_0".equals(tag)) {
            return new Courseh5ActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for courseh5_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILCONCENTRATIONACTIVITY: {
          if ("layout/detail_concentration_activity_0".equals(tag)) {
            return new DetailConcentrationActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_concentration_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILMEDACTIVITY: {
          if ("layout/detail_med_activity_0".equals(tag)) {
            return new DetailMedActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_med_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITPHONEACTIVITY: {
          if ("layout/editphone_activity_0".equals(tag)) {
            return new EditphoneActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for editphone_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FIRMWAREACTIVITY: {
          if ("layout/firmware_activity_0".equals(tag)) {
            return new FirmwareActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for firmware_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FIRMWAREREADYACTIVITY: {
          if ("layout/firmware_ready_activity_0".equals(tag)) {
            return new FirmwareReadyActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for firmware_ready_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORDNORING: {
          if ("layout/fragment_record_noring_0".equals(tag)) {
            return new FragmentRecordNoringBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record_noring is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRINGREPORT: {
          if ("layout/fragment_ring_report_0".equals(tag)) {
            return new FragmentRingReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ring_report is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMELISTACTIVITY: {
          if ("layout/game_list_activity_0".equals(tag)) {
            return new GameListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_H5BANNERACTIVITY: {
          if ("layout/h5banner_activity_0".equals(tag)) {
            return new H5bannerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for h5banner_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HPBEIKAOFRAGMENT: {
          if ("layout/hpbeikao_fragment_0".equals(tag)) {
            return new HpbeikaoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hpbeikao_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HPCOURSEFRAGMENT: {
          if ("layout/hpcourse_fragment_0".equals(tag)) {
            return new HpcourseFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hpcourse_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HPMEFRAGMENT: {
          if ("layout/hpme_fragment_0".equals(tag)) {
            return new HpmeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hpme_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HPTRAINFRAGMENT: {
          if ("layout/hptrain_fragment_0".equals(tag)) {
            return new HptrainFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hptrain_fragment is invalid. Received: " + tag);
        }
        // The expected tag is "layout/hptrain_fragment1_0", with the 1 before the _0 suffix. A
        // root inflated from hptrain_fragment carries a different tag and fails this check.
        case  LAYOUT_HPTRAINFRAGMENT1: {
          if ("layout/hptrain_fragment1_0".equals(tag)) {
            return new HptrainFragment1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hptrain_fragment1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ICPACTIVITY: {
          if ("layout/icp_activity_0".equals(tag)) {
            return new IcpActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for icp_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPINIONDETAIL: {
          if ("layout/item_opiniondetail_0".equals(tag)) {
            return new ItemOpiniondetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_opiniondetail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPECIFIC: {
          if ("layout/item_specific_0".equals(tag)) {
            return new ItemSpecificBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_specific is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMXINLIDETAIL: {
          if ("layout/item_xinlidetail_0".equals(tag)) {
            return new ItemXinlidetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_xinlidetail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMXINLIREPORT: {
          if ("layout/item_xinlireport_0".equals(tag)) {
            return new ItemXinlireportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_xinlireport is invalid. Received: " + tag);
        }
        case  LAYOUT_MEACTIVITY: {
          if ("layout/me_activity_0".equals(tag)) {
            return new MeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for me_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MODELDETAILMED: {
          if ("layout/model_detail_med_0".equals(tag)) {
            return new ModelDetailMedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for model_detail_med is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWGAMEACTIVITY: {
          if ("layout/new_game_activity_0".equals(tag)) {
            return new NewGameActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_game_activity is invalid. Received: " + tag);
        }
        // The longest tag string in the table. It must match character for character, including
        // the underscores, the key "layout/new_game_bianxing_zouma_activity_0" in
        // InnerLayoutIdLookup.
        case  LAYOUT_NEWGAMEBIANXINGZOUMAACTIVITY: {
          if ("layout/new_game_bianxing_zouma_activity_0".equals(tag)) {
            return new NewGameBianxingZoumaActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_game_bianxing_zouma_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWGAMEQIXINGACTIVITY: {
          if ("layout/new_game_qixing_activity_0".equals(tag)) {
            return new NewGameQixingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_game_qixing_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWGAMEREPORTACTIVITY: {
          if ("layout/newgame_report_activity_0".equals(tag)) {
            return new NewgameReportActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newgame_report_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_OKUPDATEPHONEACTIVITY: {
          if ("layout/ok_updatephone_activity_0".equals(tag)) {
            return new OkUpdatephoneActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ok_updatephone_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_OPINIONACTIVITY: {
          if ("layout/opinion_activity_0".equals(tag)) {
            return new OpinionActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for opinion_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIVACYACTIVITY: {
          if ("layout/privacy_activity_0".equals(tag)) {
            return new PrivacyActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for privacy_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIVACYLISTACTIVITY: {
          if ("layout/privacy_list_activity_0".equals(tag)) {
            return new PrivacyListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for privacy_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESTIONFRAGMENT1: {
          if ("layout/question_fragment1_0".equals(tag)) {
            return new QuestionFragment1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for question_fragment1 is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESTIONFRAGMENT2: {
          if ("layout/question_fragment2_0".equals(tag)) {
            return new QuestionFragment2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for question_fragment2 is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESTIONFRAGMENT3: {
          if ("layout/question_fragment3_0".equals(tag)) {
            return new QuestionFragment3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for question_fragment3 is invalid. Received: " + tag);
        }
        case  LAYOUT_RECORDHEAD: {
          if ("layout/record_head_0".equals(tag)) {
            return new RecordHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for record_head is invalid. Received: " + tag);
        }
        // record_head_noring has its own case, separate from record_head (42), even though the
        // names share a prefix; each accepts only its own tag.
        case  LAYOUT_RECORDHEADNORING: {
          if ("layout/record_head_noring_0".equals(tag)) {
            return new RecordHeadNoringBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for record_head_noring is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTACTIVITY: {
          if ("layout/report_activity_0".equals(tag)) {
            return new ReportActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SPASHACTIVITY: {
          if ("layout/spash_activity_0".equals(tag)) {
            return new SpashActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spash_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDYVIDEOVIEWACTIVITY: {
          if ("layout/study_videoview_activity_0".equals(tag)) {
            return new StudyVideoviewActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_videoview_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TODAYDETAILACTIVITY: {
          if ("layout/today_detail_activity_0".equals(tag)) {
            return new TodayDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for today_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_XINLIDETAILACTIVITY: {
          if ("layout/xinli_detail_activity_0".equals(tag)) {
            return new XinliDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xinli_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_XINLIREPORTACTIVITY: {
          if ("layout/xinli_report_activity_0".equals(tag)) {
            return new XinliReportActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xinli_report_activity is invalid. Received: " + tag);
        }
        // Last case, number 50. The switch has no default branch, so a registered number without a
        // case would leave the switch and reach the final return null.
        case  LAYOUT_XINLIVIDEOVIEWACTIVITY: {
          if ("layout/xinli_videoview_activity_0".equals(tag)) {
            return new XinliVideoviewActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xinli_videoview_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in the table, because every registered number from
    // 1 to 50 has a case that either returns or throws.
    return null;
  }

  /**
   * Handles a layout whose content is an array of root views. A null or empty array returns null
   * before any lookup, which also keeps the views[0] access below in range.
   */
  @Override
  public ViewDataBinding getDataBinder(
      DataBindingComponent component, android.view.View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view form, so a layout id counts as registered in both
    // forms or in neither.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. For a registered layout id, a tagless first view
      // throws just as in the single-view form.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so once the tag check passes, every call ends at the return null
      // below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse mapping from a root tag string to its R.layout id. Null and unknown tags both return
   * 0. For example, "layout/me_activity_0" returns R.layout.me_activity, which
   * INTERNAL_LAYOUT_ID_LOOKUP then turns into 29.
   */
  @Override
  public int getLayoutId(java.lang.String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access here initializes InnerLayoutIdLookup and builds its 50-entry map; if
    // getLayoutId is never called, the map is never built. The Integer is unboxed only after the
    // null test, so a miss gives 0 rather than a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR id into a property name: 0, 1 and 2 give "_all", "contentIndex" and
   * "eventListener". Any other id, including a negative one, returns null from SparseArray.get,
   * and that null is passed straight to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Like getLayoutId, the first call here initializes its holder class, InnerBrLookup, and fills
    // its table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call holding one mapper from
   * androidx.databinding.library.baseAdapters. The capacity of 1 matches the single add, so the
   * list is exactly sized.
   */
  @Override
  public java.util.List<DataBinderMapper> collectDependencies() {
    java.util.ArrayList<DataBinderMapper> result = new java.util.ArrayList<DataBinderMapper>(1);
    // A new DataBinderMapperImpl instance of the base adapters library is created on each call
    // rather than shared. It is a different class from this one, despite the same simple name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class. Its table is filled once, when the class is first initialized through
   * convertBrIdToString, and the code shown only reads it afterwards. The JVM runs class
   * initialization under a lock, so concurrent first calls see the fully filled array.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 3 matches the three names put below.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(3);

    static {
      // Ids run consecutively from 0. Id 0 carries the name "_all", and the other two ids name
      // single properties.
      sKeys.put(0, "_all");
      sKeys.put(1, "contentIndex");
      sKeys.put(2, "eventListener");
    }
  }

  /**
   * Holder class for the tag-to-layout map. By the same class-initialization rule, it is built
   * lazily on the first getLayoutId call and then only read.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 50 is an initial capacity hint for HashMap, not a bound on entries. The keys must be exactly
     * the strings compared in getDataBinder's cases.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(50);

    static {
      // For example, "layout/activity_add_baby_0" maps to R.layout.activity_add_baby, which
      // INTERNAL_LAYOUT_ID_LOOKUP turns into 1. So getLayoutId followed by getDataBinder on a view
      // with that tag leads back to ActivityAddBabyBindingImpl.
      sKeys.put("layout/activity_add_baby_0", com.caltabex.pad.R.layout.activity_add_baby);
      sKeys.put("layout/activity_baby_init_0", com.caltabex.pad.R.layout.activity_baby_init);
      sKeys.put("layout/activity_enter_0", com.caltabex.pad.R.layout.activity_enter);
      sKeys.put("layout/activity_hp_0", com.caltabex.pad.R.layout.activity_hp);
      sKeys.put("layout/activity_onboarding_0", com.caltabex.pad.R.layout.activity_onboarding);
      sKeys.put("layout/activity_record_0", com.caltabex.pad.R.layout.activity_record);
      sKeys.put("layout/all_question_activity_0", com.caltabex.pad.R.layout.all_question_activity);
      sKeys.put("layout/course_specific_activity_0", com.caltabex.pad.R.layout.course_specific_activity);
      sKeys.put("layout/courseh5_activity_0", com.caltabex.pad.R.layout.courseh5_activity);
      sKeys.put("layout/detail_concentration_activity_0", com.caltabex.pad.R.layout.detail_concentration_activity);
      sKeys.put("layout/detail_med_activity_0", com.caltabex.pad.R.layout.detail_med_activity);
      sKeys.put("layout/editphone_activity_0", com.caltabex.pad.R.layout.editphone_activity);
      sKeys.put("layout/firmware_activity_0", com.caltabex.pad.R.layout.firmware_activity);
      sKeys.put("layout/firmware_ready_activity_0", com.caltabex.pad.R.layout.firmware_ready_activity);
      sKeys.put("layout/fragment_record_noring_0", com.caltabex.pad.R.layout.fragment_record_noring);
      sKeys.put("layout/fragment_ring_report_0", com.caltabex.pad.R.layout.fragment_ring_report);
      sKeys.put("layout/game_list_activity_0", com.caltabex.pad.R.layout.game_list_activity);
      sKeys.put("layout/h5banner_activity_0", com.caltabex.pad.R.layout.h5banner_activity);
      sKeys.put("layout/hpbeikao_fragment_0", com.caltabex.pad.R.layout.hpbeikao_fragment);
      sKeys.put("layout/hpcourse_fragment_0", com.caltabex.pad.R.layout.hpcourse_fragment);
      sKeys.put("layout/hpme_fragment_0", com.caltabex.pad.R.layout.hpme_fragment);
      sKeys.put("layout/hptrain_fragment_0", com.caltabex.pad.R.layout.hptrain_fragment);
      // hptrain_fragment1 has its own key here, distinct from the hptrain_fragment key on the line
      // above, and maps to its own resource id.
      sKeys.put("layout/hptrain_fragment1_0", com.caltabex.pad.R.layout.hptrain_fragment1);
      sKeys.put("layout/icp_activity_0", com.caltabex.pad.R.layout.icp_activity);
      sKeys.put("layout/item_opiniondetail_0", com.caltabex.pad.R.layout.item_opiniondetail);
      sKeys.put("layout/item_specific_0", com.caltabex.pad.R.layout.item_specific);
      sKeys.put("layout/item_xinlidetail_0", com.caltabex.pad.R.layout.item_xinlidetail);
      sKeys.put("layout/item_xinlireport_0", com.caltabex.pad.R.layout.item_xinlireport);
      sKeys.put("layout/me_activity_0", com.caltabex.pad.R.layout.me_activity);
      sKeys.put("layout/model_detail_med_0", com.caltabex.pad.R.layout.model_detail_med);
      sKeys.put("layout/new_game_activity_0", com.caltabex.pad.R.layout.new_game_activity);
      sKeys.put("layout/new_game_bianxing_zouma_activity_0", com.caltabex.pad.R.layout.new_game_bianxing_zouma_activity);
      sKeys.put("layout/new_game_qixing_activity_0", com.caltabex.pad.R.layout.new_game_qixing_activity);
      sKeys.put("layout/newgame_report_activity_0", com.caltabex.pad.R.layout.newgame_report_activity);
      sKeys.put("layout/ok_updatephone_activity_0", com.caltabex.pad.R.layout.ok_updatephone_activity);
      sKeys.put("layout/opinion_activity_0", com.caltabex.pad.R.layout.opinion_activity);
      sKeys.put("layout/privacy_activity_0", com.caltabex.pad.R.layout.privacy_activity);
      sKeys.put("layout/privacy_list_activity_0", com.caltabex.pad.R.layout.privacy_list_activity);
      sKeys.put("layout/question_fragment1_0", com.caltabex.pad.R.layout.question_fragment1);
      sKeys.put("layout/question_fragment2_0", com.caltabex.pad.R.layout.question_fragment2);
      sKeys.put("layout/question_fragment3_0", com.caltabex.pad.R.layout.question_fragment3);
      sKeys.put("layout/record_head_0", com.caltabex.pad.R.layout.record_head);
      sKeys.put("layout/record_head_noring_0", com.caltabex.pad.R.layout.record_head_noring);
      sKeys.put("layout/report_activity_0", com.caltabex.pad.R.layout.report_activity);
      sKeys.put("layout/spash_activity_0", com.caltabex.pad.R.layout.spash_activity);
      sKeys.put("layout/study_videoview_activity_0", com.caltabex.pad.R.layout.study_videoview_activity);
      sKeys.put("layout/today_detail_activity_0", com.caltabex.pad.R.layout.today_detail_activity);
      sKeys.put("layout/xinli_detail_activity_0", com.caltabex.pad.R.layout.xinli_detail_activity);
      sKeys.put("layout/xinli_report_activity_0", com.caltabex.pad.R.layout.xinli_report_activity);
      // The last of the 50 tag entries. A put with a key that is already present would replace the
      // earlier value, so each tag string must appear only once, just as each resource id does in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/xinli_videoview_activity_0", com.caltabex.pad.R.layout.xinli_videoview_activity);
    }
  }
}
