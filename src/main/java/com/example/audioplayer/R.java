package com.example.audioplayer;

/** Automatically generated file. DO NOT MODIFY */
public final class R {

  private R() {}

  public static final class anim {
    private anim() {}

    public static int dialog_enter = 0x7f01001c;

    public static int dialog_exit = 0x7f01001d;
  }

  public static final class animator {
    private animator() {}

    public static int button_state_list_animator = 0x7f020000;
  }

  public static final class color {
    private color() {}

    public static int background = 0x7f05001d;

    public static int black = 0x7f050022;

    public static int button_text = 0x7f05002b;

    public static int dialog_background = 0x7f050058;

    public static int error = 0x7f05005d;

    public static int hint_text = 0x7f050064;

    public static int ic_launcher_background = 0x7f050065;

    public static int inactive_button = 0x7f050066;

    public static int input_background = 0x7f050067;

    public static int link_color = 0x7f050068;

    public static int loading_circle = 0x7f050069;

    public static int note_icon = 0x7f0502f5;

    public static int note_icon_playing = 0x7f0502f6;

    public static int primary = 0x7f0502f9;

    public static int primary_dark = 0x7f0502fa;

    public static int primary_variant = 0x7f050303;

    public static int ripple_color = 0x7f050304;

    public static int secondary = 0x7f050307;

    public static int secondary_variant = 0x7f05030c;

    public static int seekbar_background = 0x7f05030d;

    public static int surface = 0x7f05030e;

    public static int surface_dark = 0x7f05030f;

    public static int surface_variant = 0x7f050310;

    public static int teal_200 = 0x7f050317;

    public static int teal_700 = 0x7f050318;

    public static int text_primary = 0x7f050319;

    public static int text_secondary = 0x7f05031a;

    public static int text_secondary_dark = 0x7f05031b;

    public static int white = 0x7f05031e;
  }

  public static final class dimen {
    private dimen() {}

    public static int fab_margin = 0x7f060090;
  }

  public static final class drawable {
    private drawable() {}

    public static int album_art_background = 0x7f070079;

    public static int app_icon = 0x7f07007a;

    public static int audio_launcher_background = 0x7f07007b;

    public static int audio_launcher_foreground = 0x7f07007c;

    public static int button_background = 0x7f070087;

    public static int custom_seekbar_progress = 0x7f070088;

    public static int dialog_background = 0x7f07008e;

    public static int disabled_time_picker_background = 0x7f07008f;

    public static int ic_add = 0x7f070090;

    public static int ic_baseline_volume_up_24 = 0x7f070092;

    public static int ic_clear = 0x7f070099;

    public static int ic_close = 0x7f07009c;

    public static int ic_delete = 0x7f07009d;

    public static int ic_delete_white = 0x7f07009e;

    public static int ic_drag_handle = 0x7f07009f;

    public static int ic_equalizer = 0x7f0700a0;

    public static int ic_expand_more = 0x7f0700a1;

    public static int ic_info = 0x7f0700a2;

    public static int ic_key = 0x7f0700a3;

    public static int ic_launcher_foreground = 0x7f0700a5;

    public static int ic_media_img = 0x7f0700a9;

    public static int ic_menu = 0x7f0700aa;

    public static int ic_music_note = 0x7f0700af;

    public static int ic_next = 0x7f0700b0;

    public static int ic_note = 0x7f0700b1;

    public static int ic_pause = 0x7f0700b2;

    public static int ic_play = 0x7f0700b3;

    public static int ic_presets = 0x7f0700b4;

    public static int ic_previous = 0x7f0700b5;

    public static int ic_shuffle = 0x7f0700b7;

    public static int ic_shuffle_playlist = 0x7f0700b8;

    public static int ic_stop = 0x7f0700b9;

    public static int ic_timer = 0x7f0700ba;

    public static int ic_update = 0x7f0700bb;

    public static int ic_vk = 0x7f0700bc;

    public static int ic_volume_high = 0x7f0700bd;

    public static int ic_volume_low = 0x7f0700be;

    public static int ic_volume_up = 0x7f0700bf;

    public static int item_audio_background = 0x7f0700c0;

    public static int rounded_background = 0x7f070109;

    public static int seekbar_pause_progress = 0x7f07010a;

    public static int seekbar_pause_thumb = 0x7f07010b;

    public static int seekbar_thumb = 0x7f07010c;

    public static int swipe_delete_background = 0x7f07010d;
  }

  public static final class id {
    private id() {}

    public static int action_about = 0x7f080033;

    public static int activationDateText = 0x7f080046;

    public static int albumArtCard = 0x7f080049;

    public static int audioBooserGuideText = 0x7f080057;

    public static int audioListCard = 0x7f080058;

    public static int bandsContainer = 0x7f08005d;

    public static int bassLabel = 0x7f080060;

    public static int btnAbout = 0x7f08006a;

    public static int btnActivate = 0x7f08006b;

    public static int btnAddAudio = 0x7f08006c;

    public static int btnAddPreset = 0x7f08006d;

    public static int btnBack = 0x7f08006e;

    public static int btnCancel = 0x7f08006f;

    public static int btnChooseFolder = 0x7f080070;

    public static int btnChoosePreset = 0x7f080071;

    public static int btnClearList = 0x7f080072;

    public static int btnClearPreset = 0x7f080073;

    public static int btnClose = 0x7f080074;

    public static int btnCloseDialog = 0x7f080075;

    public static int btnDelete = 0x7f080076;

    public static int btnDeletePreset = 0x7f080077;

    public static int btnEqualizer = 0x7f080078;

    public static int btnHome = 0x7f080079;

    public static int btnLater = 0x7f08007a;

    public static int btnMenu = 0x7f08007b;

    public static int btnNext = 0x7f08007c;

    public static int btnNextPage = 0x7f08007d;

    public static int btnPause = 0x7f08007e;

    public static int btnPrevPage = 0x7f08007f;

    public static int btnPrevious = 0x7f080080;

    public static int btnProInfo = 0x7f080081;

    public static int btnPulseToggle = 0x7f080082;

    public static int btnReset = 0x7f080083;

    public static int btnSave = 0x7f080084;

    public static int btnShuffle = 0x7f080085;

    public static int btnStart = 0x7f080086;

    public static int btnStop = 0x7f080087;

    public static int btnToneToggle = 0x7f080088;

    public static int btn_close = 0x7f080089;

    public static int cardPulse = 0x7f08008e;

    public static int cardTone = 0x7f08008f;

    public static int checkboxPauseSettings = 0x7f08009a;

    public static int copyrightText = 0x7f0800ad;

    public static int descriptionText = 0x7f0800bc;

    public static int dialog_root = 0x7f0800c3;

    public static int downloadButton = 0x7f0800cb;

    public static int downloadsText = 0x7f0800cc;

    public static int equalizerGuideText = 0x7f0800e3;

    public static int etActivationKey = 0x7f0800e4;

    public static int etMaxPauseDuration = 0x7f0800e5;

    public static int etMinPauseDuration = 0x7f0800e6;

    public static int etPauseCount = 0x7f0800e7;

    public static int etPresetName = 0x7f0800e8;

    public static int fileNameText = 0x7f0800ed;

    public static int footer = 0x7f0800fa;

    public static int imgAlbumArt = 0x7f080114;

    public static int imgAudioIcon = 0x7f080115;

    public static int imgExpandArrow = 0x7f080116;

    public static int ivVolumeHigh = 0x7f08011f;

    public static int ivVolumeLow = 0x7f080120;

    public static int loadingText = 0x7f08012d;

    public static int maxPauseDurationLayout = 0x7f08014a;

    public static int menuItemAbout = 0x7f08014b;

    public static int menuItemAudioBoost = 0x7f08014c;

    public static int menuItemAudioBoostFromMenu = 0x7f08014d;

    public static int menuItemClub = 0x7f08014e;

    public static int menuItemDownload = 0x7f08014f;

    public static int menuItemEqualizer = 0x7f080150;

    public static int menuItemEqualizerFromMenu = 0x7f080151;

    public static int menuItemExit = 0x7f080152;

    public static int menuItemKey = 0x7f080153;

    public static int menuItemNoiseMap = 0x7f080154;

    public static int menuItemPauseSettings = 0x7f080155;

    public static int menuItemPresets = 0x7f080156;

    public static int menuItemRemote = 0x7f080157;

    public static int menuItemSaveList = 0x7f080158;

    public static int menuItemSoundLab = 0x7f080159;

    public static int menuItemTimer = 0x7f08015a;

    public static int menuItemUpdate = 0x7f08015b;

    public static int message_text = 0x7f08015d;

    public static int minPauseDurationLayout = 0x7f08015f;

    public static int pageInfoText = 0x7f0801a9;

    public static int paginationLayout = 0x7f0801aa;

    public static int pauseCountLayout = 0x7f0801b3;

    public static int pauseDurationLabel = 0x7f0801b4;

    public static int pauseGuideText = 0x7f0801b5;

    public static int pauseSettingsLayout = 0x7f0801b6;

    public static int playbackControlsCard = 0x7f0801ba;

    public static int playlistCard = 0x7f0801bb;

    public static int presetName = 0x7f0801be;

    public static int presetSpinner = 0x7f0801bf;

    public static int proStatusText = 0x7f0801c1;

    public static int progressBar = 0x7f0801c2;

    public static int progressText = 0x7f0801c3;

    public static int recyclerPresets = 0x7f0801c9;

    public static int recyclerView = 0x7f0801ca;

    public static int rvAudioList = 0x7f0801d4;

    public static int scrollSoundLab = 0x7f0801dd;

    public static int scrollViewFileName = 0x7f0801df;

    public static int scrollViewTrackName = 0x7f0801e0;

    public static int seekBarCustomPause = 0x7f0801ec;

    public static int seekBarCustomVolume = 0x7f0801ed;

    public static int seekBarPauseMinutes = 0x7f0801ee;

    public static int seekBarPauseSeconds = 0x7f0801ef;

    public static int seekBarTrackProgress = 0x7f0801f0;

    public static int seekPulseInterval = 0x7f0801f1;

    public static int seekToneFreq = 0x7f0801f2;

    public static int sliderBand = 0x7f080200;

    public static int sliderBass = 0x7f080201;

    public static int sliderPulseVolume = 0x7f080202;

    public static int sliderToneVolume = 0x7f080203;

    public static int sliderVirtualizer = 0x7f080204;

    public static int splashLogo = 0x7f08020e;

    public static int swipeRefresh = 0x7f080224;

    public static int switchBoost = 0x7f080225;

    public static int switchEqualizer = 0x7f080226;

    public static int switchHint = 0x7f080227;

    public static int switchHumanize = 0x7f080228;

    public static int switchKidsTimeEnabled = 0x7f080229;

    public static int switchKidsTimeHint = 0x7f08022a;

    public static int switchTimerOffEnabled = 0x7f08022b;

    public static int switchTimerOffHint = 0x7f08022c;

    public static int switchTimerOnEnabled = 0x7f08022d;

    public static int switchTimerOnHint = 0x7f08022e;

    public static int timePickerKidsEnd = 0x7f08024e;

    public static int timePickerKidsStart = 0x7f08024f;

    public static int timePickerOff = 0x7f080250;

    public static int timePickerOn = 0x7f080251;

    public static int timers_container = 0x7f080252;

    public static int titleText = 0x7f080255;

    public static int title_text = 0x7f080257;

    public static int toolbar = 0x7f080259;

    public static int toolbarNoiseMap = 0x7f08025a;

    public static int toolbarSoundLab = 0x7f08025b;

    public static int tvAttemptsLeft = 0x7f080267;

    public static int tvAudioListTitle = 0x7f080268;

    public static int tvBoostTitle = 0x7f080269;

    public static int tvCustomPauseDuration = 0x7f08026a;

    public static int tvCustomVolume = 0x7f08026b;

    public static int tvDescription = 0x7f08026c;

    public static int tvDuration = 0x7f08026d;

    public static int tvEmptyList = 0x7f08026e;

    public static int tvEmptyState = 0x7f08026f;

    public static int tvEqualizerTitle = 0x7f080270;

    public static int tvFileName = 0x7f080271;

    public static int tvFrequency = 0x7f080272;

    public static int tvHint = 0x7f080273;

    public static int tvMenuItemTitleAbout = 0x7f080274;

    public static int tvMenuItemTitleAudioBoost = 0x7f080275;

    public static int tvMenuItemTitleAudioBoostFromMenu = 0x7f080276;

    public static int tvMenuItemTitleClub = 0x7f080277;

    public static int tvMenuItemTitleDownload = 0x7f080278;

    public static int tvMenuItemTitleEqualizer = 0x7f080279;

    public static int tvMenuItemTitleEqualizerFromMenu = 0x7f08027a;

    public static int tvMenuItemTitleExit = 0x7f08027b;

    public static int tvMenuItemTitleKey = 0x7f08027c;

    public static int tvMenuItemTitleNoiseMap = 0x7f08027d;

    public static int tvMenuItemTitlePauseSettings = 0x7f08027e;

    public static int tvMenuItemTitlePresets = 0x7f08027f;

    public static int tvMenuItemTitleRemote = 0x7f080280;

    public static int tvMenuItemTitleSaveList = 0x7f080281;

    public static int tvMenuItemTitleSoundLab = 0x7f080282;

    public static int tvMenuItemTitleTimer = 0x7f080283;

    public static int tvMenuItemTitleUpdate = 0x7f080284;

    public static int tvPauseDuration = 0x7f080285;

    public static int tvPauseDurationBottom = 0x7f080286;

    public static int tvPauseDurationMinutes = 0x7f080287;

    public static int tvPauseDurationSeconds = 0x7f080288;

    public static int tvPauseInfo = 0x7f080289;

    public static int tvPresetDetails = 0x7f08028a;

    public static int tvPresetInfo = 0x7f08028b;

    public static int tvPresetName = 0x7f08028c;

    public static int tvPulseInterval = 0x7f08028d;

    public static int tvPulseVolume = 0x7f08028e;

    public static int tvSoundLabHint = 0x7f08028f;

    public static int tvTapHint = 0x7f080290;

    public static int tvTimer = 0x7f080291;

    public static int tvToneFreq = 0x7f080292;

    public static int tvToneVolume = 0x7f080293;

    public static int tvTrackName = 0x7f080294;

    public static int tvVolumeBottom = 0x7f080295;

    public static int tvVolumeLabel = 0x7f080296;

    public static int versionLabel = 0x7f08029c;

    public static int versionText = 0x7f08029d;

    public static int virtualizerLabel = 0x7f0802a5;

    public static int volumeSlider = 0x7f0802a8;

    public static int webViewNoiseMap = 0x7f0802a9;
  }

  public static final class layout {
    private layout() {}

    public static int activity_about = 0x7f0b001c;

    public static int activity_audio_boost = 0x7f0b001d;

    public static int activity_download = 0x7f0b001e;

    public static int activity_equalizer = 0x7f0b001f;

    public static int activity_main = 0x7f0b0020;

    public static int activity_noise_map = 0x7f0b0021;

    public static int activity_sound_lab = 0x7f0b0022;

    public static int activity_splash = 0x7f0b0023;

    public static int dialog_activation = 0x7f0b0034;

    public static int dialog_active_timers = 0x7f0b0035;

    public static int dialog_create_preset = 0x7f0b0036;

    public static int dialog_loading = 0x7f0b0037;

    public static int dialog_menu = 0x7f0b0038;

    public static int dialog_pause = 0x7f0b0039;

    public static int dialog_presets = 0x7f0b003a;

    public static int dialog_pro_version = 0x7f0b003b;

    public static int dialog_timer = 0x7f0b003c;

    public static int fragment_about = 0x7f0b003d;

    public static int item_audio = 0x7f0b0040;

    public static int item_audio_file = 0x7f0b0041;

    public static int item_equalizer_band = 0x7f0b0042;

    public static int item_preset = 0x7f0b0043;

    public static int item_preset_spinner = 0x7f0b0044;
  }

  public static final class menu {
    private menu() {}

    public static int menu_main = 0x7f0d0000;

    public static int toolbar_menu = 0x7f0d0001;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int audio_launcher = 0x7f0e0000;

    public static int audio_launcher_foreground = 0x7f0e0001;

    public static int audio_launcher_round = 0x7f0e0002;
  }

  public static final class string {
    private string() {}

    public static int action_settings = 0x7f11001b;

    public static int app_name = 0x7f11001d;

    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f110030;

    public static int copyright_text = 0x7f110032;

    public static int first_fragment_label = 0x7f110039;

    public static int gcm_defaultSenderId = 0x7f11003a;

    public static int google_api_key = 0x7f11003b;

    public static int google_app_id = 0x7f11003c;

    public static int google_crash_reporting_api_key = 0x7f11003d;

    public static int google_storage_bucket = 0x7f11003e;

    public static int lorem_ipsum = 0x7f110042;

    public static int next = 0x7f1100a9;

    public static int previous = 0x7f1100af;

    public static int project_id = 0x7f1100b0;

    public static int remote_control_channel_desc = 0x7f1100b1;

    public static int remote_control_channel_name = 0x7f1100b2;

    public static int remote_control_notif_text = 0x7f1100b3;

    public static int remote_control_notif_title = 0x7f1100b4;

    public static int second_fragment_label = 0x7f1100b9;
  }

  public static final class style {
    private style() {}

    public static int Base_Theme_Audioplayer = 0x7f120059;

    public static int CustomSeekBar = 0x7f120123;

    public static int DialogAnimation = 0x7f120124;

    public static int DialogBodyText = 0x7f120125;

    public static int DialogButton = 0x7f120126;

    public static int DialogTitleText = 0x7f120127;

    public static int LargeTimePicker = 0x7f120128;

    public static int MaterialAlertDialog_App = 0x7f120129;

    public static int MaterialAlertDialog_App_Body_Text = 0x7f12012a;

    public static int MaterialAlertDialog_App_Title_Text = 0x7f12012b;

    public static int MaterialAlertDialog_Rounded = 0x7f120140;

    public static int ShapeAppearanceOverlay_MaterialAlertDialog_Rounded = 0x7f120196;

    public static int ShapeAppearance_Material3_Corner_Medium = 0x7f12017d;

    public static int Theme_AudioPlayer = 0x7f12022d;

    public static int Theme_AudioPlayer_Dialog = 0x7f12022e;

    public static int Theme_AudioPlayer_NoActionBar = 0x7f12022f;

    public static int Theme_Audioplayer = 0x7f120230;

    public static int TimePickerWhiteText = 0x7f1202f3;

    public static int ToolbarTitleTextAppearance = 0x7f1202f4;

    public static int Widget_AudioPlayer_Button_AddAudio = 0x7f12033e;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0x7f140000;

    public static int data_extraction_rules = 0x7f140001;

    public static int file_paths = 0x7f140002;

    public static int network_security_config = 0x7f140004;

    public static int update_paths = 0x7f140005;
  }
}
