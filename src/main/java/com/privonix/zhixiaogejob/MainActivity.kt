/*
 * Builds the main screen: four fragments in a ViewPager that cannot be swiped, a bottom
 * EasyNavigationBar bound to that pager, and a BoomMenuButton whose buttons open TaskActivity with
 * a title and a status code. The title, icon and fragment lists share their index order, so index
 * 3 is the "我的" tab, which requires a stored memberId. A second back press within 2 seconds exits
 * the process.
 */
package com.privonix.zhixiaogejob

import android.content.Intent
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.blankj.utilcode.util.ToastUtils
import com.privonix.zhixiaogejob.activity.u4efbu52a1.TaskActivity
import com.privonix.zhixiaogejob.activity.u767bu5f55.LoginActivity
import com.privonix.zhixiaogejob.fragment.HomeFragment
import com.privonix.zhixiaogejob.fragment.JianZhiFragment
import com.privonix.zhixiaogejob.fragment.MeFragment
import com.privonix.zhixiaogejob.fragment.MsgFragment
import com.next.easynavigation.view.CustomViewPager
import com.next.easynavigation.view.EasyNavigationBar
import com.nightonke.boommenu.BoomButtons.OnBMClickListener
import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton
import com.nightonke.boommenu.BoomMenuButton
import com.altarel.dongtai.u57fau7c7b.BaseActivity
import com.tencent.mmkv.MMKV

class MainActivity : BaseActivity() {
    /**
     * The index order must match both icon arrays and fragmentList, since the bar pairs them by
     * position.
     */
    val nameItem = arrayOf("首页", "流行", "消息", "我的")
    /**
     * initBmb indexes this array by piece index, so it needs at least as many entries as the menu
     * has pieces.
     */
    val bmbTextItem = arrayOf("新手工作", "高薪工资", "普通兼职", "精选岗位")
    val iconSelectItem = arrayOf(
        R.mipmap.bottom_city_select,
        R.mipmap.bottom_weihu_select,
        R.mipmap.bottom_baojing_select,
        R.mipmap.bottom_me_select
    );
    val iconNoSelectItem = arrayOf(
        R.mipmap.bottom_city_noselect,
        R.mipmap.bottom_weihu_noselect,
        R.mipmap.bottom_baojing_noselect,
        R.mipmap.bottom_me_noselect
    );
    /**
     * Time of the last back press; starting at 0 means the first press always shows the toast.
     */
    var thisTime: Long = 0

    /**
     * The list must be filled before the adapter is set, because the adapter's getItem and
     * getCount read it directly.
     */
    lateinit var fragmentList: MutableList<Fragment>
    lateinit var pagerAdapter: FragmentPagerAdapter


    override fun initData() {
        fragmentList = ArrayList()
        fragmentList.add(HomeFragment())
        fragmentList.add(JianZhiFragment())
        fragmentList.add(MsgFragment())
        fragmentList.add(MeFragment())
        // Only the visible page reaches RESUMED.
        pagerAdapter = MyPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        val vp = findViewById<CustomViewPager>(R.id.vp)
        val bar = findViewById<EasyNavigationBar>(R.id.bar)
        // Paging is turned off, so pages change only through the navigation bar.
        vp.setCanScroll(false)
        vp.setAdapter(pagerAdapter)
        // A limit of 3 keeps all four pages attached, so switching tabs does not recreate their
        // views.
        vp.setOffscreenPageLimit(fragmentList.size - 1)
        vp.setCurrentItem(0, false)

        bar.defaultSetting().titleItems(nameItem)
            .normalIconItems(iconNoSelectItem.toIntArray())
            .selectIconItems(iconSelectItem.toIntArray())
            .fragmentManager(supportFragmentManager)
            .lineColor(Color.BLACK).setOnTabClickListener(object : EasyNavigationBar.OnTabClickListener {
                override fun onTabSelectEvent(view: View?, position: Int): Boolean {
                    // The guard applies only when memberId is empty and position is 3; it starts
                    // LoginActivity and returns true. In every other case it returns false.
                    if (MMKV.defaultMMKV().decodeString("memberId", "")
                            .isEmpty() && position == 3
                    ) {
                        val intent = Intent(
                            this@MainActivity,
                            LoginActivity::class.java
                        )
                        // NEW_TASK with CLEAR_TASK clears the existing task, MainActivity
                        // included, so back from login does not return here.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK;
                        startActivity(intent)
                        return true
                    }
                    return false
                }

                override fun onTabReSelectEvent(view: View?, position: Int): Boolean {
                    return false
                }
            }).setOnTabLoadListener(object : EasyNavigationBar.OnTabLoadListener {
                override fun onTabLoadCompleteEvent() {
                    // Selects tab 0 once the bar has loaded, matching vp.setCurrentItem(0, false)
                    // above.
                    bar.selectTab(0, false)
                }
            }).setOnCenterTabClickListener(CenterTabSelectListener)
            .setupWithViewPager(vp).build()
        initBmb()
    }

    /**
     * bmb设置
     */
    private fun initBmb() {
        val bmb: BoomMenuButton = findViewById(R.id.bmb)
        // Adds one builder per piece, and each button's text comes from bmbTextItem at that
        // piece's index.
        for (i in 0 until bmb.getPiecePlaceEnum().pieceNumber()) {
            val builder = TextOutsideCircleButton.Builder()
                .normalImageRes(R.mipmap.logo)
                .normalText(bmbTextItem[i])
                .listener(object : OnBMClickListener {
                    // This i is the clicked button's index, which hides the loop variable. Status
                    // codes do not follow index order: 0→"2", 1→"4", 2→"3", 3→"5". For example,
                    // tapping "高薪工资" (index 1) sends status "4".
                    override fun onBoomButtonClick(i: Int) {
                        when (i) {
                            0 -> {
                                startActivity(Intent(this@MainActivity,TaskActivity::class.java).apply {
                                    putExtra("title", "新手工作")
                                    putExtra("status", "2")
                                })
                            }
                            1 -> {
                                startActivity(Intent(this@MainActivity,TaskActivity::class.java).apply {
                                    putExtra("title", "高薪工资")
                                    putExtra("status", "4")
                                })
                            }
                            2 -> {
                                startActivity(Intent(this@MainActivity,TaskActivity::class.java).apply {
                                    putExtra("title", "普通兼职")
                                    putExtra("status", "3")
                                })
                            }
                            3 -> {
                                startActivity(Intent(this@MainActivity,TaskActivity::class.java).apply {
                                    putExtra("title", "精选岗位")
                                    putExtra("status", "5")
                                })
                            }
                            else -> {
                            }
                        }
                    }
                })
            bmb.addBuilder(builder)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // For presses at 1000 ms and then 2500 ms, the gap is 1500 < 2000, so the process
            // exits. A press with a gap of 2000 or more shows the toast and stores its own time.
            KeyEvent.KEYCODE_BACK -> if (System.currentTimeMillis() - thisTime < 2000) {
                System.exit(0)
            } else {
                ToastUtils.showShort("再按一次退出程序")
                thisTime = System.currentTimeMillis()
            }
            else -> {
                return super.onKeyDown(keyCode, event)
            }
        }
        // Returning true consumes the back key, so the default back handling never finishes the
        // activity.
        return true
    }

    // ViewPager适配器
    inner class MyPagerAdapter(fm: FragmentManager?, behavior: Int) :
        FragmentPagerAdapter(fm!!, behavior) {

        /**
         * Returns the instances already created in initData instead of building new fragments.
         */
        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }
    }
}
