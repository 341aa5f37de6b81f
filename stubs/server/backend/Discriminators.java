// Stand-in backend: the discriminator values of some operations, each with the PHP file and the APIService method that sends it.
package backend;

final class Discriminators {
    static final String DAILYWRITE = "DAILYWRITE";          // dailymodelexam.php dailyExamWrite
    static final String FSTSLIDER = "FSTSLIDER";            // common.php firstSlider
    static final String FSTSLIDERVID = "FSTSLIDERVID";      // common.php firstSliderVideo
    static final String CRSCATEGORY = "CRSCATEGORY";        // listing.php getCourseCategory
    static final String CRSTOPIC = "CRSTOPIC";              // listing.php getCourseCategoryDetails
    static final String HOMEWORK = "HOMEWORK";              // listing.php getHomeworkDetails
    static final String MYCOURSE = "MYCOURSE";              // listing.php getCourse from CourseActivity
    static final String DEMORELATED = "DEMORELATED";        // courses.php getCourseDemoVideoRelated
    static final String NEWCRSDETAILS = "NEWCRSDETAILS";    // courses.php getCourseNewDetails
    static final String FREECLSSTATUS = "FREECLSSTATUS";    // common.php getFreeClassStatus
    static final String GETGLE = "GETGLE";                  // auth.php getMemberGoogle
    static final String VIDCLSRELATED = "VIDCLSRELATED";    // common.php getVideoClassRelated
    static final String VIDLINKS = "VIDLINKS";              // common.php getVideoLinks
    static final String VIDRATING = "VIDRATING";            // common.php getVideoRating
    static final String SETVIDRATING = "SETVIDRATING";      // common.php setVideoRating
    static final String VIDRELATED = "VIDRELATED";          // common.php getVideoRelated
    static final String MOBUPD = "MOBUPD";                  // auth.php setMobileNumber
    static final String QUIZSCORE = "QUIZSCORE";            // dailyquizplaywin.php setPlayWinQuizScore

    private Discriminators() {}
}
