/*
 * Builds the app's navigation graph and its back helpers. A NavHost starting at the splash route
 * maps each route pattern to a route wrapper: most are built inside the content lambda and called
 * with the AnimatedContentScope and back-stack entry, and a few destination objects are passed
 * directly as content. Placeholders in braces are required path arguments that the wrappers read
 * by name with getString, while the home, prayer-detail and library patterns declare optional
 * query arguments defaulting to null. AlarmRingingWatcher is composed after the host with the same
 * controller, and the navigateBack pair pops the back stack.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.AlarmScreens.AlarmRingingWatcher

/**
 * The controller comes from the caller and is not created here; the host and AlarmRingingWatcher
 * both use that one instance.
 */
@Composable
fun SetUpNavigation(navController: NavHostController, mainActivity: MainActivity) {
    // The splash route is the first destination shown; every other route below is reached by
    // navigating with a string that matches its pattern.
    NavHost(navController = navController, startDestination = Screen.splash.route) {
        // These content lambdas run each time their destination composes, so a new wrapper object
        // is created each time. Constructor order varies between wrappers, but the activity and
        // controller types differ, so a swapped pair does not compile.
        composable(Screen.splash.route) { SplashRoute(navController, mainActivity)(this, it) }
        composable(Screen.onboard.route) { OnboardingRoute(navController, mainActivity)(this, it) }
        composable(Screen.themesixhomeScreen.route) { ThemeSixHomeRoute(mainActivity, navController)(this, it) }
        composable(Screen.CalendarScreen.route) { CalendarScreenContent(mainActivity, navController)(this, it) }
        composable(Screen.FestivalDetailsScreen.route) { FestivalDetailsScreenContent(navController, mainActivity)(this, it) }
        // Matched by this literal text rather than a Screen constant, so navigation calls must use
        // the same spelling.
        composable("AlarmHomeScreen") { AlarmHomeRoute(mainActivity, navController)(this, it) }
        // Here the destination object itself is the content, created when this graph builder runs,
        // not each time the destination composes.
        composable(Screen.AlarmEditScreen.route, content = AlarmEditScreenDestination(mainActivity, navController))
        composable(Screen.AlarmTriggerScreen.route, content = AlarmTriggerScreenDestination(mainActivity, navController))
        // The local quiz chain grows one argument at a time: this pattern has catname and catid,
        // the level pattern adds difficult, and the test pattern adds level and timer.
        composable(Screen.DifficultSelect.route + "/{catname}/{catid}", content = DifficultySelectDestination(mainActivity, navController))
        // LocalQuizLevelRoute reads these three names; for example route + "/Genesis/4/easy" gives
        // catname "Genesis", catid "4" and difficult "easy".
        composable(Screen.LocalQuizLevelScreen.route + "/{catname}/{catid}/{difficult}") { LocalQuizLevelRoute(mainActivity, navController)(this, it) }
        composable(Screen.LocalQuizTestScreen.route + "/{catname}/{catid}/{difficult}/{level}/{timer}", content = QuizTestScreenDestination(navController, mainActivity))
        // The first three segments match the level pattern, plus level; RecentViewDetailsRoute
        // reads all four by name, so their order here matters only to callers building the string.
        composable(Screen.recentViewDetails.route + "/{catname}/{catid}/{difficult}/{level}") { RecentViewDetailsRoute(navController, mainActivity)(this, it) }
        // Bundle keys are case-sensitive, so questionId must be spelled exactly as
        // PinnedQuestionDetailsRoute reads it.
        composable(Screen.pinnedQuestionDetails.route + "/{catname}/{questionId}") { PinnedQuestionDetailsRoute(navController, mainActivity)(this, it) }
        // Bible quiz home and online quiz.
        composable(Screen.homescreen.route) { QuizHomeRoute(navController, mainActivity)(this, it) }
        // GroupScreen puts catid before heading, while SubGroupScreen on the next line reverses
        // them; a caller building either string must follow that pattern's own order.
        composable(Screen.GroupScreen.route + "/{catid}/{heading}", content = GroupScreenDestination(navController, mainActivity))
        composable(Screen.SubGroupScreen.route + "/{heading}/{catid}", content = SubGroupScreenDestination(navController, mainActivity))
        // The level pattern names its first segment subcatid, while the test and review patterns
        // name it subcat.
        composable(Screen.LevelScreen.route + "/{subcatid}/{heading}/{catname}/{catid}", content = LevelScreenDestination(navController, mainActivity))
        // TestScreen starts with heading then subcat, and ReviewAnsScreen starts with subcat then
        // heading; the other three segments line up.
        composable(Screen.TestScreen.route + "/{heading}/{subcat}/{level}/{catname}/{catid}", content = TestScreenDestination(navController, mainActivity))
        // All five segments are required for a match, so the five keys ReviewAnswersRoute reads
        // with !! are present whenever this destination is reached by route.
        composable(Screen.ReviewAnsScreen.route + "/{subcat}/{heading}/{level}/{catname}/{catid}") { ReviewAnswersRoute(navController, mainActivity)(this, it) }
        // pinnedDesScreen and serachviewScreen share the quizid/heading shape, and both wrappers
        // read those exact keys.
        composable(Screen.pinnedDesScreen.route + "/{quizid}/{heading}") { PinnedQuizDescRoute(navController, mainActivity)(this, it) }
        composable(Screen.serachScreen.route) { QuizSearchRoute(navController, mainActivity)(this, it) }
        composable(Screen.serachviewScreen.route + "/{quizid}/{heading}") { QuizSearchViewRoute(navController, mainActivity)(this, it) }
        composable(Screen.notficationViewScreen.route) { QuizNotificationsRoute(navController, mainActivity)(this, it) }
        // Menus, settings, information and contact pages.
        composable(Screen.menu.route) { MenuScreenContent(navController, mainActivity)(this, it) }
        composable(Screen.hambarMenuScreen.route) { HomeMenuRoute(navController, mainActivity)(this, it) }
        composable(Screen.newSettingScreen.route) { SettingsRoute(mainActivity, navController)(this, it) }
        composable(Screen.notificationScreen.route) { NotificationSettingsRoute(mainActivity, navController)(this, it) }
        composable(Screen.NotificationHistory.route) { NotificationHistoryContent(mainActivity, navController)(this, it) }
        composable(Screen.resetScreen.route) { ResetSettingsRoute(mainActivity, navController)(this, it) }
        composable(Screen.themeschange.route) { ThemesChangeRoute(mainActivity, navController)(this, it) }
        composable(Screen.themeColorSelectScreen.route) { ThemeColorRoute(mainActivity, navController)(this, it) }
        composable(Screen.fontDecorationScreen.route) { FontDecorationRoute(mainActivity, navController)(this, it) }
        composable(Screen.AboutUs.route) { AboutUsRoute(navController, mainActivity)(this, it) }
        composable(Screen.privacy.route) { PrivacyRoute(navController, mainActivity)(this, it) }
        composable(Screen.termsandCondition.route) { TermsAndConditionRoute(navController, mainActivity)(this, it) }
        composable(Screen.settingMenuprivacyandterms.route) { SettingMenuPrivacyAndTermsRoute(mainActivity, navController)(this, it) }
        // The screenName segment is required; navigating to the bare feedback route matches
        // nothing, and the same holds for screentype on the next line.
        composable(Screen.feedback.route + "/{screenName}") { FeedbackRoute(navController, mainActivity)(this, it) }
        composable(Screen.talktosupport.route + "/{screentype}") { TalkToSupportRoute(mainActivity, navController)(this, it) }
        composable(Screen.rateusscreen.route) { RateUsRoute(mainActivity, navController)(this, it) }
        composable(Screen.fundDonation.route) { FundDonationRoute(mainActivity, navController)(this, it) }
        composable(Screen.AppActivity.route) { AppActivityRoute(mainActivity, navController)(this, it) }
        // SubscriptionRoute is built from the activity alone; no controller is passed.
        composable(Screen.subscription.route) { SubscriptionRoute(mainActivity)(this, it) }
        // All four query arguments are optional strings defaulting to null, so the bare home route
        // and partial forms both match; for example route + "?counter=2&chap=5" gives counter "2",
        // chap "5", and null bookname and versecount.
        composable(
            Screen.home.route + "?counter={counter}&chap={chap}&bookname={bookname}&versecount={versecount}",
            arguments = listOf("counter", "chap", "bookname", "versecount").map {
                // Inside map, it is each argument name; in the content lambda below, it is the
                // back-stack entry.
                navArgument(it) { type = NavType.StringType; nullable = true; defaultValue = null }
            }
        ) { HomeRouteContent(mainActivity, navController)(this, it) }
        // Videos: categories, a category's videos, play, favourites, a chapter's videos.
        composable(Screen.videocategory.route) { VideocategoryRoute(navController, mainActivity)(this, it) }
        // Each path value fills exactly one segment, so a category name containing '/' must be
        // URI-encoded by the caller or the route will not match.
        composable(Screen.videoshow.route + "/{category_id}/{category_name}") { VideoShowRoute(navController, mainActivity)(this, it) }
        // The second placeholder is category_name1, not category_name as in videoshow, so the
        // bundle key for this route is category_name1.
        composable(Screen.videoplay.route + "/{index}/{category_name1}") { VideoPlayRoute(mainActivity, navController)(this, it) }
        composable(Screen.videofav.route, content = FavVideoPlayDestination(mainActivity, navController))
        // The whole videoList travels as one path segment string, so however the list is encoded
        // it cannot contain an unescaped '/'.
        composable(Screen.ViewAllVideos.route + "/{videoList}") { ViewAllVideosDestination(mainActivity, navController)(this, it) }
        composable(Screen.quotes.route) { QuotesRoute(mainActivity, navController)(this, it) }
        composable(Screen.imageshow.route + "/{imagecategoryid}/{imagecategoryname}") { ImageShowRoute(mainActivity, navController)(this, it) }
        // imageList, index and value are three separate required segments, each read by its own
        // key.
        composable(Screen.singleimage.route + "/{imageList}/{index}/{value}") { SingleImageRoute(mainActivity, navController)(this, it) }
        composable(Screen.fav.route + "/{index}") { FavouriteQuotesRoute(navController, mainActivity)(this, it) }
        composable(Screen.wallapaperfav.route + "/{index}") { WallpaperFavouriteRoute(navController, mainActivity)(this, it) }
        // The editor repeats imageshow's two category segments and adds index.
        composable(Screen.textquoteseditor.route + "/{imagecategoryid}/{imagecategoryname}/{index}") { TextQuotesEditorContent(mainActivity, navController)(this, it) }
        // Reading plans: home, all, by category, description, active, completed, search.
        composable(Screen.readingplanshome.route) { ReadingPlansHomeContent(mainActivity, navController)(this, it) }
        // None of the reading-plan routes declares an argument, so their wrappers get an entry
        // with no path or query values.
        composable(Screen.overAllreadingPlans.route) { OverAllReadingPlansRoute(mainActivity, navController)(this, it) }
        composable(Screen.plansbycategory.route) { PlansByCategoryRoute(mainActivity, navController)(this, it) }
        composable(Screen.readingplansdesc.route) { ReadingPlanDescContent(mainActivity, navController)(this, it) }
        composable(Screen.activePlanScreen.route) { ActivePlanRoute(mainActivity, navController)(this, it) }
        composable(Screen.completedPlans.route) { CompletedPlansRoute(mainActivity, navController)(this, it) }
        composable(Screen.readingplansearchScreen.route) { ReadingPlanSearchRoute(mainActivity, navController)(this, it) }
        // Prayer requests and sign-in.
        composable(Screen.loginscreen.route) { LoginRoute(mainActivity, navController)(this, it) }
        composable(Screen.Requestview.route) { RequestviewContent(mainActivity, navController)(this, it) }
        // Six required path segments come first, then six optional query strings. For example
        // ".../12/4/0/1/0/3?name=A&post_id=9" gives count_of_amen "12", which PrayerDetailRoute
        // parses to 12, while post_text is absent and becomes the text "null". Non-numeric text in
        // a path segment makes parseInt throw during composition.
        composable(
            Screen.PrayerDetailview.route + "/{count_of_amen}/{count_of_praying}/{count_of_command}/{fromprayerreq}/{edit_status}/{index}" +
                "?name={name}&post_id={post_id}&time_of_post_status={time_of_post_status}&post_text={post_text}&tags_ids={tags_ids}&user_id={user_id}",
            arguments = listOf("name", "post_id", "time_of_post_status", "post_text", "tags_ids", "user_id")
                .map { navArgument(it) { type = NavType.StringType; nullable = true; defaultValue = null } }
        ) { PrayerDetailRoute(mainActivity, navController)(this, it) }
        // MyPrayer and Comment on the next line take no arguments.
        composable(Screen.MyPrayer.route) { MyPrayerRoute(mainActivity, navController)(this, it) }
        composable(Screen.Comment.route) { PrayerCommentRoute(mainActivity, navController)(this, it) }
        // Popular verses, the verse image and its editor.
        composable(Screen.popularversecategory.route) { PopularverseCategoryContent(mainActivity, navController)(this, it) }
        composable(Screen.popularverse.route + "/{category}/{categoryname}") { PopularverseContent(mainActivity, navController)(this, it) }
        composable(Screen.verseimage.route + "/{index}/{booknum}/{chapternum}") { VerseImageContent(mainActivity, navController)(this, it) }
        // quotesImage is a literal prefix here, not a Screen constant, and takes indextext where
        // verseimage takes index.
        composable("quotesImage/{indextext}/{booknum}/{chapternum}") { QuotesImageContent(mainActivity, navController)(this, it) }
        // The editor carries both index and indextext, followed by the same book and chapter
        // segments as the two routes above.
        composable(Screen.imageeditor.route + "/{index}/{indextext}/{booknum}/{chapternum}") { ImageEditorContent(navController, mainActivity)(this, it) }
        // Verse tools: my library, search, daily verse, compare.
        composable(Screen.mylib.route + "?TabIndex={TabIndex}", arguments = listOf(navArgument("TabIndex") { type = NavType.StringType; nullable = true; defaultValue = null })) { MyLibraryDestination(mainActivity, navController)(this, it) }
        composable(Screen.search.route) { BibleSearchRoute(mainActivity, navController)(this, it) }
        composable(Screen.daily_verse.route) { DailyVerseRoute(mainActivity, navController)(this, it) }
        composable(Screen.versecompare.route) { VerseCompareRoute(mainActivity, navController)(this, it) }
        // Book, chapter and verse numbers arrive as three required string segments.
        composable(Screen.commentview.route + "/{booknum}/{chapternum}/{versenum}") { CommentviewContent(mainActivity, navController)(this, it) }
        // Books and Bible products.
        composable(Screen.library.route) { LibraryDestination(mainActivity, navController)(this, it) }
        composable(Screen.bookDetail.route) { BookDetailDestination(mainActivity, navController)(this, it) }
        composable(Screen.bookView.route) { BookViewDestination(mainActivity, navController)(this, it) }
        // The product routes here are built from the controller alone, unlike the book routes
        // above them.
        composable(Screen.productHome.route) { ProductHomeRoute(navController)(this, it) }
        composable(Screen.productDetails.route) { ProductDetailsContent(navController)(this, it) }
        composable(Screen.productFavourite.route) { ProductFavouriteRoute(navController)(this, it) }
        composable(Screen.favouriteDetail.route) { FavouriteDetailContent(navController)(this, it) }
        // FM radio and background music.
        composable(Screen.FM.route) { FMRoute(mainActivity, navController)(this, it) }
        // The FM and music destinations declare no arguments.
        composable(Screen.FMselector.route) { FMSelectorRoute(mainActivity, navController)(this, it) }
        composable(Screen.FMfavorite.route) { FMFavoriteRoute(mainActivity, navController)(this, it) }
        composable(Screen.Background_music.route) { BackgroundMusicRoute(mainActivity, navController)(this, it) }
        composable(Screen.only_downloaded_item.route) { DownloadedMusicRoute(mainActivity, navController)(this, it) }
        // Bible stories: home, search, a story, the read list, my story library.
        composable(Screen.bibleStoryHome.route) { BibleStoryHomeRoute(navController, mainActivity)(this, it) }
        composable(Screen.bibleStorySearch.route) { BibleStorySearchRoute(mainActivity, navController)(this, it) }
        // All five segments are required and must appear in this order, with question_version
        // last.
        composable(Screen.bibleStoryDetail.route + "/{qid}/{index}/{is_sub_category_avalilable}/{subcatindex}/{question_version}") {
            BibleStoryDetailRoute(mainActivity, navController)(this, it)
        }
        // MarkAsReadListRoute sets utils.screenBackCondition to "markasread_list" before reading
        // index.
        composable(Screen.markasreadList.route + "/{index}") { MarkAsReadListRoute(mainActivity, navController)(this, it) }
        // searchPage reuses the qid and index names from the story detail pattern, in the same
        // order.
        composable(Screen.searchPage.route + "/{qid}/{index}") { BibleStorySearchPageRoute(mainActivity, navController)(this, it) }
        composable(Screen.biblestoryMylibrary.route) { BibleStoryMyLibraryRoute(mainActivity, navController)(this, it) }
        // Miracle prayers, praises, church laws, mass reading, Bible FAQ.
        composable(Screen.miracelHome.route) { MiraclePrayersDestination(mainActivity, navController)(this, it) }
        // The miracle-prayer description takes one index segment; the other pages in this group
        // take none.
        composable(Screen.description.route + "/{index}") { MiraclePrayerDescriptionRoute(mainActivity, navController)(this, it) }
        composable(Screen.praisesHome.route) { PraisesHomeContent(mainActivity, navController)(this, it) }
        composable(Screen.parisesList.route) { ParisesListContent(mainActivity, navController)(this, it) }
        composable(Screen.lawsHome.route) { LawsHomeDestination(mainActivity, navController)(this, it) }
        composable(Screen.lawsView.route) { LawsViewDestination(mainActivity, navController)(this, it) }
        composable(Screen.favLawsView.route) { FavLawsViewDestination(mainActivity, navController)(this, it) }
        composable(Screen.massReading.route) { MassReadingDestination(navController, mainActivity)(this, it) }
        composable(Screen.bibleFAQ.route) { BibleFAQDestination(mainActivity, navController)(this, it) }
        // Church events, their map and favourites; nearby churches.
        composable(Screen.churchevent.route) { ChurchEventHomeRoute(mainActivity, navController)(this, it) }
        // index and from_fav are both required, so the bare route does not match.
        composable(Screen.churcheventdetails.route + "/{index}/{from_fav}") { ChurchEventDetailsRoute(mainActivity, navController)(this, it) }
        // ChurchEventMapRoute is built from the controller alone.
        composable(Screen.churcheventmap.route) { ChurchEventMapRoute(navController)(this, it) }
        composable(Screen.favchurchevent.route) { FavChurchEventRoute(mainActivity, navController)(this, it) }
        // NearbyChurchEventRoute reads index with !!; because the segment is required for a match,
        // a routed entry always carries it.
        composable(Screen.nearbychurchevent.route + "/{index}") { NearbyChurchEventRoute(mainActivity, navController)(this, it) }
        composable(Screen.nearbychurchfrommylib.route) { NearbyChurchFromMyLibRoute(mainActivity, navController)(this, it) }
        composable(Screen.nearbychurch.route) { NearbyChurchRoute(mainActivity, navController)(this, it) }
        composable(Screen.nearbychurchdescription.route) { NearbyChurchDescriptionRoute(mainActivity, navController)(this, it) }
    }
    // Composed after NavHost in the same function, so it recomposes with SetUpNavigation and
    // receives the same controller the host uses.
    AlarmRingingWatcher(navController)
}

/**
 * Pops the top destination; popBackStack's Boolean result, which is false when nothing was popped,
 * is discarded.
 */
fun navigateBack(navController: NavHostController) {
    navController.popBackStack()
}

/**
 * The extension and the top-level function would both compile to a static
 * navigateBack(NavHostController) on the JVM; this name keeps them apart, and Kotlin callers still
 * write navController.navigateBack().
 */
@JvmName("navigateBackFrom")
fun NavHostController.navigateBack() = navigateBack(this)

