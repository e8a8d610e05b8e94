/*
 * Shows a help screen with a toolbar, an optional box asking the user to register, and a vertical
 * list of help topics. onCreate inflates the layout, binds the views with ButterKnife and then
 * calls setupViews. setupViews opens the database helper and uses two table counts to decide
 * whether to show the registration box. It then sets the title and passes the topics built by
 * createHelpItems to populateList. Each topic is a StringPair with a title in first and body text
 * in second, both written in Persian.
 */
package ir.pritenia.app.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.pritenia.app.R;
import ir.pritenia.app.adapters.HelpItemAdapter;
import ir.pritenia.app.helper.DatabaseHelper;
import ir.pritenia.app.helper.G;
import ir.pritenia.app.model.StringPair;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides the bound views, the only state is dbHelper. It is set in setupViews and read in
 * populateList, so populateList must not run before setupViews has created the helper.
 */
public class HelpActivity extends AppCompatActivity {
    /**
     * Database helper, also passed to the list adapter
     */
    DatabaseHelper dbHelper;

    /**
     * TextView, that contains text of title of toolbar
     */
    @BindView(R.id.activity_toolbar_title)
    TextView toolbar_title;

    /**
     * TextView, which is used to close this activity
     */
    @BindView(R.id.activity_toolbar_close)
    TextView toolbar_close;

    /**
     * Button, which is used to go to Register/Login activity
     */
    @BindView(R.id.activity_toolbar_register)
    Button toolbar_register;

    /**
     * TextView which closes the registration box
     */
    @BindView(R.id.close_notlogin)
    TextView close_notLogin;

    /**
     * Relative layout which contains all items to ask the user to register
     */
    @BindView(R.id.relativeLayout_notLogin)
    RelativeLayout notlogin;

    /**
     * Stays empty until populateList gives it a vertical LinearLayoutManager and a HelpItemAdapter
     * over the topic list.
     */
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * Calls finish, which ends this screen and returns to the activity below it on the back stack.
     */
    @OnClick(R.id.activity_toolbar_close)
    public void close_page_click(){
        finish();
    }

    /**
     * GONE hides the box and also frees its layout space. Nothing in this class shows it again, so
     * it stays hidden until setupViews runs in a new instance of the activity.
     */
    @OnClick(R.id.close_notlogin)
    public void close_register_click(){
        notlogin.setVisibility(View.GONE);
    }

    /**
     * Hides the box before starting RegisterActivity, so it is already gone if the user comes back
     * here. This activity is not finished, so it stays on the back stack under the registration
     * screen.
     */
    @OnClick(R.id.activity_toolbar_register)
    public void toolbar_register_click(){
        notlogin.setVisibility(View.GONE);
        Intent registerActivity = new Intent(this, RegisterActivity.class);
        startActivity(registerActivity);
    }
    /**
     * Must run after ButterKnife.bind, because it touches notlogin and toolbar_title and, through
     * populateList, recyclerView. Before binding, these fields are null and the calls would throw.
     */
    public void setupViews(){
        // Uses the application context, so the helper is not tied to this activity instance. It
        // has to be assigned before populateList, which hands this same helper to the adapter.
        dbHelper = new DatabaseHelper(getApplicationContext());
        //Show the registration box for a guest or when no user is stored
        if (dbHelper.getTableCount(G.guestUserTable) > 0 ||
                dbHelper.getTableCount(G.userTable) == 0){
            // If both tests are false, the box keeps whatever visibility the layout gives it. For
            // example, a guest table with 0 rows and a user table with 1 row fails both tests. A
            // guest table with 2 rows shows the box whatever the user table holds.
            notlogin.setVisibility(View.VISIBLE);
        }
        // Takes the title from a string resource, while the topic texts below are literal strings
        // in code.
        toolbar_title.setText(R.string.help_title);
        //Populating list
        populateList(createHelpItems());
    }
    /**
     * Builds ten topics in a fixed order, adding each one right after its two texts are set. The
     * list goes to the adapter unchanged, so this order is the order the adapter receives.
     */
    public List<StringPair> createHelpItems(){
        List<StringPair> items = new ArrayList<>();
        // The same local variable is reused for every topic, but it is reassigned to a fresh
        // StringPair each time before the setters run.
        StringPair item = new StringPair();
        item.setFirst("جعبه لایتنر چیست؟");
        // Body strings are joined with plus signs. They carry embedded line breaks, and tabs after
        // bullet characters, which reach the adapter exactly as written.
        item.setSecond("جعبه لایتنر یک جعبه با 5 خانه و تعدادی فلش‌کارت می‌باشد که " +
                "یک طرف فلش‌کارتها سوال و طرف دیگر جواب نوشته شده است. در ابتدا فلش‌کارتها در خانه اول قرار می‌گیرد. کارت اول برداشته شده اگر شخص جواب را می‌داند آنرا در خانه دوم قرار می‌دهد و دو روز بعد به سراغ آن می‌رود اگه دو روز بعد هم بلد بود در خانه سوم قرار داده و 4 روز بعد به سراغ آن می‌رود.  و به همین ترتیب 8 روز، 16 و 32 روز. کارتهایی که از خانه پنجم خارج می‌شوند طبق قانون لاینتر به حافظه دائم منتقل شده‌اند. در هر مرحله‌ای اگر شخص جواب را بلد نبود آن را باید به خانه اول برگرداند.\n" +
                "در این روش با توجه به اینکه در زمانی که بیشترین خطر فراموشی وجود دارد سوال مرور می‌شود و همچنین سوالات آسانتر، سریعتر به خانه‌های آخر می‌روند و سوالات سخت غربال می‌شوند سرعت یادگیری مطالب چندین برابر می‌شود. در ضمن یادگیری با این روش لذت‌بخشتر می‌باشد.\n");
        items.add(item);

        // A new StringPair is needed here because the list holds references. Calling setFirst and
        // setSecond again on the previous object would overwrite the entry already added, leaving
        // several rows with the same texts.
        item = new StringPair();
        item.setFirst("روش کار کلی نرم افزار العادیات");
        item.setSecond("ابتدا آیات مورد نظر خود را، با استفاده از کتاب قرآن و سایر ابزارها، حفظ می کنید. سپس برای تثبیت حفظ، هر روز تعدادی از آیات را، بر حسب زمانی که دارید در قسمت آیات من، وارد نرم افزار العادیات می‌کنید. هر آیه، یک سطح دارد که به ترتیب جدید، صفر، 1، 2، 3، 4، ... می‌باشد و معادل همان خانه، در جعبه لایتنر می‌باشد. سپس در بخش آیات امروز، آیاتی که امروز باید مرور شوند را مشاهده می‌کنید. در صورتی که برای آیه‌ای حفظ هستم را بزنید 2 روز بعد، مجدداً باید مرور کنید. در صورتی که مجدداً حفظ هستم را بزنید 4 روز بعد، و به همین ترتیب 8، 16، 32، 64، ... روز بعد باید مرور شود. در هر مرحله که حفظ نیستم را بزنید سطح آیه صفر شده و روز بعد مجدداً باید مرور کنید.\n" +
                "در استفاده از این نرم‌افزار به نکات زیر دقت کنید:\n" +
                "•\tصرفاً با عمل به دستورالعمل این راهنما، این نرم‌افزار مفید بوده و می‌توانید منتظر معجزه آن باشید.\n" +
                "•\tدر این نرم‌افزار، سوال چند کلمه ابتدای آیه و جواب، آن آیه و آیه بعد می‌باشد. بنابراین هر کارت ابتدای یک آیه را نمایش می‌دهد که شما باید آن آیه و آیه بعد را بخوانید. با دانستن  آیه بعدی، ارتباط بین آیات حفظ می‌شود.\n" +
                "•\tهر چند، جعبه لایتنر 5 خانه بیشتر ندارد، اما ما سطح آیات را تا 10 افزایش داده‌ایم تا بابت آیاتی که به حافظه دائم منتقل شده هم، خیالتان راحت باشد.\n" +
                "•\tدر صورتی که قصد حفظ کل قرآن را دارید سعی کنید از ابتدای قرآن شروع کنید. با این نرم‌افزار می‌توانید یک یا چند سوره یا جزء را نیز حفظ کنید.\n" +
                "•\tعزیزانی که قبلاً شروع به حفظ قرآن نموده‌اند و هم اکنون چند جزء، حفظ هستند به روش کار قبلی خود ادامه دهند و توأماً یک سوم از وقت خود را به استفاده از العادیات اختصاص دهند و حتماً از ابتدای قرآن شروع کنند. به مرور می‌توانند زمان بیشتری به العادیات اختصاص دهند. مربیان محترم، حتماً این نکته را به حافظان گوشزد نمایند. \n" +
                "•\tحتماً در حین حفظ جدید از کتاب قرآن استفاده شود تا لطمه ای به حافظه تصویری وارد نشود.\n" +
                "•\tاین نرم افزار صرفاً به عنوان آزمون حفظ می‌باشد و به عنوان ابزار کمکی بسیار مفید در کنار سایر ابزارها می‌باشد.\n");
        items.add(item);

        item = new StringPair();
        item.setFirst("ثبت نام و ورود");
        item.setSecond("•\tچنانچه صرفاً مایل به تست نرم‌افزار هستید، از دکمه مهمان می‌توانید مروری بر امکانات آن داشته باشید. در صورت ورود به عنوان مهمان داده‌های وارد شده توسط شما ذخیره نمی‌شود. لذا پیشنهاد می‌گردد در صورت تست هم، ابتدا ثبت نام کنید.\n" +
                "•\tتنها برای ورود به نرم‌افزار و ارسال عملکرد به مربی نیاز به دسترسی به اینترنت دارید و در مابقی موارد نیازی به اینترنت ندارید.\n" +
                "•\tفیلد موبایل و کد تایید تنها گزینه‌های الزامی جهت ثبت نام و استفاده از نرم‌افزار است. در صورت نیاز به ارسال عملکرد به مربی، لازم است سایر اطلاعات پروفایل نیز تکمیل شود. البته بعد از ثبت نام هم امکان تکمیل یا ویرایش پروفایل وجود دارد. در نظر داشته باشید، مربی هم باید در نرم افزار ثبت‌نام کرده باشد تا امکان ثبت موبایل وی به عنوان موبایل مربی وجود داشته باشد.\n");
        items.add(item);

        item = new StringPair();
        item.setFirst("آیات من");
        item.setSecond("نمای کلی از آیاتی که تاکنون توسط شما در نرم‌افزار وارد شده، در صفحه آیات من نمایش داده می‌شود. در این صفحه می‌توانید جزئیات هر آیه، اعم از جزء، صفحه، سطح آیه و تاریخ بعدی که باید مرور شود را مشاهده کنید.\n\n" +
                "اگر برای اولین بار که وارد نرم افزار می‌شوید، به طور اتوماتیک نرم افزار شما را به افزودن آیه جدید هدایت می‌کند. صفحات آیات مورد نظرتان را وارد و دکمه افزودن آیه را کلیک کنید. در لیست نمایش داده شده می‌توانید تیک آیات اضافی را بردارید، سپس دکمه اضافه به لیست حفظ را بزنید. در صفحه آیات من، آیاتی که تاکنون به لیست حفظ خود اضافه کرده اید همراه با وضعیت آنها، را می‌توانید مشاهده کنید.\n" +
                "چند نکته:\n" +
                "•\tحداکثر تا سقف تعداد موجودی آیات خود، می‌توانید آیه جدید اضافه کنید. همچنین نباید با اضافه کردن آیات جدید، تعداد آیات جدید و سطح صفر، بیش از 30 آیه شود. \n" +
                "•\tچنانچه بیش از 100 آیه در صفحه‌ها وجود داشته باشد با زدن نمایش آیات، لیست آیات نمایش داده نمی‌شود.\n" +
                "•\tچنانچه آیات انتخابی قبلاً در لیست حفظ وجود داشته باشد مجدداً اضافه نخواهد شد و لذا نگران تکراری بودن آیات نباشید.\n" +
                "•\tبا کلیک روی هر آیه جزئیات بیشتری از آیه را مشاهده خواهید کرد.\n" +
                "•\tبا کلیک روی دکمه حذف، می‌توانید آیات انتخابی را حذف کنید. دقت کنید در صورت حذف، تاریخچه و عملکرد شما در خصوص آنها نیز حذف خواهند شد.\n");
        items.add(item);

        item = new StringPair();
        item.setFirst("آیات امروز");
        item.setSecond("•\tدکمه آیات امروز، آیاتی را که زمان مرور آن‌ها امروز می‌باشد، نمایش می‌دهد که در این صفحه می‌توانید صحت حفظ خود را بیازمایید.\n" +
                "•\tهمانگونه که در آزمون‌های حفظ، چند کلمه از ابتدای آیه قرائت می‌شود و حافظ باید ادامه دهد، این‌جا نیز چند کلمه ابتدای آیه نمایش داده می‌شود و در صورتی که آیات مشابه وجود داشته باشد می‌توانید با زدن دکمه نمایش یک کلمه، کلمات بیشتری را مشاهده نمایید.\n" +
                "•\tبا زدن دکمه ضبط صدا این آیه و آیه بعدی را قرائت نمایید. سپس با زدن دکمه‌های پخش صوت، نمایش کل آیه و نمایش کامل آیه بعدی، متن این آیات را مشاهده و با صدای ضبط شده خود مقایسه نمایید و چنانچه کاملاً حفظ بودید دکمه \"حفظ هستم\" و در غیر اینصورت دکمه \"حفظ نیستم\" را کلیک نمایید.\n" +
                "•\tدر حالی که آیاتی که سطح بالاتری دارند ابتدا نمایش داده می شوند آیات هر سطح نیز به صورت تصادفی نمایش داده می‌شوند. بنابر این اگر روزی صرفاً فرصت بررسی بخشی از آیات امروز را داشتید، آیاتی که آسانترند را در ابتدا خواهید دید.\n" +
                "•\tدر صورتی که دکمه حفظ هستم را کلیک نمایید سطح آیه یک شماره اضافه می شود و تاریخ بعدی که این آیه نمایش داده می‌شود بنابر سطح آیه، 8،4،2، ... روز بعد خواهد بود. به عنوان مثال چنانچه سطح آیه 3 باشد تاریخ بعدی 16 روز دیگر خواهد بود. تاریخ بعدی هر آیه، در قسمت آیات من و تاریخچه آیه قابل مشاهده است.\n" +
                "•\tبرای اینکه قرآن‌آموز بتواند روند پیشرفت آیه خاصی را مدیریت کند و تاریخ‌های بررسی شدن آن را چک کند، می‌تواند در هنگام مرور آیه دکمه نمایش تاریخچه را کلیک کند و روند حفظ این آیه را در تاریخچه آن مشاهده نماید.\n" +
                "•\t در این صفحه، سعی در حفظ آیات نداشته باشید و چنانچه آیه‌ای را حفظ نبودید سریعاً رد شوید. در قسمت مرور آیات سطح صفر می‌توانید تمرکز بیشتری روی آیات داشته باشید.\n");
        items.add(item);

        item = new StringPair();
        item.setFirst("مرور آیات سطح صفر");
        item.setSecond("در صفحه مرور آیات سطح صفر، آیاتی که سطح صفر یا آیه جدیدی باشند به صورت تصادفی نمایش داده می‌شوند. در این صفحه اگر آیه‌ای را حفظ هستید با زدن دکمه حفظ هستم به آیه بعد بروید در غیر اینصورت، همین جا محل مناسبی برای بررسی دقیقتر و حفظ آیه می‌باشد. بهتر است آیاتی که حفظ نیستید را، در قرآن پیدا نموده و دقیقتر حفظ کنید. دکمه حذف درست‌ها، آیاتی که حفظ بوده‌اید را از مرور فعلی حذف می‌نماید که این امر باعث می‌شود هر بار، آیات راحت‌تر، از دور خارج و آیات سخت‌تر، برای تمرین بیشتر، باقی بمانند. سعی کنید حداقل روزی یک بار آیات سطح صفر را مرور کرده و با کلیک بر دکمه حذف درست‌ها آیات ساده تر را از دور خارج کرده و این حلقه را تا جایی ادامه دهید تا آیات سخت رصد شود و آنقدر ادامه دهید تا از صفحه مرور آیات سطح صفر خارج شوید. مجدداً تأکید می‌شود در این قسمت به حفظ آیات بپردازید نه در قسمت آیات امروز، تا نتیجه بهتری بگیرید. دقت کنید در این قسمت سطح آیه تغییری نمی‌کند.");
        items.add(item);

        item = new StringPair();
        item.setFirst("عملکرد ");
        item.setSecond("در بخش عملکرد می‌توانید تعداد آیات هر سطح و همچنین تعداد آیاتی که تاریخ بعدی آن‌ها روز خاصی است را مشاهده نمایید. با زدن دکمه ارسال به مربی، وضعیت حفظ شما، به شخصی که شماره همراه وی را به عنوان مربی مشخص کرده‌اید، ارسال می‌شود و مربی در پنل ویژه خود می‌تواند از وضعیت حفظ شما مطلع گردد. \n" +
                "ریز اطلاعات این صفحه شامل تعداد کل آیات در هر سطح و لیست کل آیات و سطح آنها همراه با نمودار پیشرفت کار شما به مربی ارسال می شود و مربی می تواند با ورود به سامانه تحت وب و در قسمت پنل ویژه مربی عملکرد قرآن‌آموز خود را ارزیابی کند.\n");
        items.add(item);

        item = new StringPair();
        item.setFirst("هدیه بسته");
        item.setSecond("برای این که برنامه را کامل تست کرده باشید و با خیال راحت خرید کنید می توانید تعداد 100 آیه را به صورت رایگان به آیات من اضافه کنید. برای آیات بعدی بر حسب نیاز، یکی از بسته های آیات را خریداری کنید. با توجه به این که حفظ آیات، زمان زیادی می برد و العادیات نرم افزاری خواهد بود که روزی چند ساعت، طی سالیان متمادی از آن استفاده خواهید کرد هزینه پرداختی، مقرون به صرفه خواهد بود. لازم به ذکر است بسته آیات خریداری شده، در سرور ذخیره شده و در تحت هیچ شرایطی اعم از خراب شدن گوشی، حذف شدن برنامه، ... پکیج های خریداری شده توسط شما حذف نخواهد شد.");
        items.add(item);

        item = new StringPair();
        item.setFirst("ذخیره آنلاین و بازیابی اطلاعات");
        item.setSecond("کل دیتای العادیات روی گوشی شما را به سرور ارسال کرده و ذخیره می‌شود. در صورتی که به هر دلیلی از جمله حذف نرم افزار، خرابی و مفقودی گوشی،... دیتای العادیات از بین برود می‌توانید مجدداً بر روی همان گوشی یا گوشی دیگری دیتای ذخیره شده در سرور را بازیابی نمایید. دقت کنید در صورت بازیابی اطلاعات، اطلاعات فعلی شما از روی گوشی حذف می‌شود.");
        items.add(item);

        item = new StringPair();
        item.setFirst("درباره‌ی ما");
        item.setSecond("در این صفحه راه‌های ارتباط با پشتیبان العادیات را مشاهده می‌کنید. شماره‌ی نسخه‌ی مورد استفاده‌ی شما بالای این صفحه نمایش داده شده است.\n" +
                "تیم پشتیبانی العادیات به طور شبانه‌روزی آماده پاسخگویی به حافظان عزیز می‌باشد.\n" +
                "با پیوستن به کانال العادیات در همه پیام‌رسانها، از آخرین اخبار و اطلاعات برنامه مطلع شوید.\n\n");
        items.add(item);


        // Returns a new mutable ArrayList on each call. Changing it after populateList has used it
        // brings in the adapter notification rule noted on that method.
        return items;
    }
    /**
     * Expects dbHelper to be set already and recyclerView to be bound. The list is passed
     * straight to the adapter, so changing it later without notifying the adapter would leave the
     * rows out of step.
     */
    public void populateList(List<StringPair> items){
        // Linear Layout Manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
        // Specify an adapter
        HelpItemAdapter mAdapter = new HelpItemAdapter(items, dbHelper);
        // Item views keep a fixed size, which may improve performance
        recyclerView.setHasFixedSize(true);
        // Setup Layout Manager to our recycler view
        recyclerView.setLayoutManager(layoutManager);
        // Let's add some animation to the recycler view
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Set adapter
        recyclerView.setAdapter(mAdapter);
    }
    /**
     * Tapping the box layout itself hides it, just as the close view does, so a tap anywhere on
     * the box dismisses it.
     */
    @OnClick(R.id.relativeLayout_notLogin)
    public void relativeLayout_notLogin_click(){
        notlogin.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout first, because ButterKnife.bind looks up the @BindView ids in the
        // inflated views and attaches the @OnClick handlers to them.
        setContentView(R.layout.activity_help);
        // Fills the annotated fields and connects the click methods. Every handler and setupViews
        // depends on this having run.
        ButterKnife.bind(this);
        // Locks the screen to portrait. If the device is in landscape when this is requested, the
        // system may recreate the activity, which would run onCreate again and build a new
        // DatabaseHelper and adapter.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Runs last, after the content view is set and the views are bound, because it reads and
        // updates those views.
        setupViews();
    }
}
