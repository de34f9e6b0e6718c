/*
 * Shows a profile screen of six menu tiles in a three-column grid, plus a logout button, and
 * routes each tile tap by its position. Tiles come from pairing the title and icon lists index by
 * index, so the tap handler's positions 0 to 5 must follow the order of those lists. The contact
 * tile fetches a record from the server before it shows a dialog.
 */
package com.privonix.zhixiaogejob.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.privonix.zhixiaogejob.R
import com.privonix.zhixiaogejob.activity.u6211u7684.AboutMeActivity
import com.privonix.zhixiaogejob.activity.u6211u7684.SetActivity
import com.privonix.zhixiaogejob.activity.u6211u7684.TaskStatusActivity
import com.privonix.zhixiaogejob.activity.u767bu5f55.LoginActivity
import com.privonix.zhixiaogejob.adapter.MenuAdapter
import com.privonix.zhixiaogejob.bean.KeFuBean
import com.privonix.zhixiaogejob.bean.MenuBean
import com.privonix.zhixiaogejob.utils.MyUtils
import com.altarel.dongtai.u57fau7c7b.BaseFragment
import com.altarel.youyan.net.HttpNoDialog
import com.altarel.youyan.net.RxHttpManger
import com.altarel.youyan.net.Url
import com.tencent.mmkv.MMKV

class MeFragment : BaseFragment() {

    /**
     * Labels for the six tiles. Each index pairs with the same index in icon, and the click
     * handler's positions follow this order.
     */
    var title=listOf("已报名","已录取","已驳回","关于我们","联系客服","更多设置")
    /**
     * Must hold as many entries as title, because initAdapter reads both lists at every index of
     * title.
     */
    var icon= listOf(
     R.mipmap.me_baoming,
     R.mipmap.me_luqu,
     R.mipmap.me_bohui,
     R.mipmap.me_about,
     R.mipmap.me_kefu,
     R.mipmap.me_set
    )

    /**
     * Menu rows handed to the adapter. initAdapter appends one row for each title.
     */
    var data:MutableList<MenuBean> = mutableListOf<MenuBean>()

    lateinit var adapter:MenuAdapter

    override fun getContentViewId(): Int {
        return R.layout.fragment_me_layout
    }

    /**
     * Runs after the view exists, because both steps look up views through requireView().
     */
    override fun initData() {

        initAdapter()

        requireView().findViewById<TextView>(R.id.out_btn).setOnClickListener {
            showDialog()
        }

    }

    private fun showDialog() {
        val alertDialog: AlertDialog.Builder = AlertDialog.Builder(activity)
        alertDialog.setTitle("退出")

        // clearAll empties every key in the default MMKV instance before the login screen opens.
        alertDialog.setPositiveButton("切换账号"){ dialogInterface: DialogInterface, i: Int ->
            MMKV.defaultMMKV().clearAll()

            val intent = Intent(activity, LoginActivity::class.java)
            // CLEAR_TASK combined with NEW_TASK removes the current task's activities, so pressing
            // back on the login screen does not return here.
            intent.flags= Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        // System.exit(0) ends the whole process rather than just closing this screen.
        alertDialog.setNegativeButton("退出程序"){ dialogInterface: DialogInterface, i: Int ->
            System.exit(0)
        }

        alertDialog.create().show()
    }

    private fun initAdapter() {
        // Walks indices 0 to title.size-1, which is 0..5 for six titles, and builds one MenuBean
        // from each title and icon pair.
        for (index in 0..title.size-1){
            data.add(MenuBean(title[index],icon[index]))
        }
        adapter= MenuAdapter()
        // Three columns put the six tiles in two rows.
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager= GridLayoutManager(activity,3)
        requireView().findViewById<RecyclerView>(R.id.rv).adapter=adapter
        adapter.setList(data)
        // Dispatches on the tapped position, which matches the index in title. Positions outside 0
        // to 5 do nothing.
        adapter.setOnItemClickListener { adapter, view, i ->

            when(i){
                0->{
                    // The three status tiles differ only in their title and in the status string
                    // 1, 2 or 3 passed as extras.
                    val intent= Intent(activity,TaskStatusActivity::class.java)
                    intent.putExtra("title","已报名")
                    intent.putExtra("status","1")
                    startActivity(intent)
                }
                1->{
                    val intent= Intent(activity,TaskStatusActivity::class.java)
                    intent.putExtra("title","已录取")
                    intent.putExtra("status","2")
                    startActivity(intent)
                }
                2->{
                    val intent= Intent(activity,TaskStatusActivity::class.java)
                    intent.putExtra("title","已驳回")
                    intent.putExtra("status","3")
                    startActivity(intent)
                }
                3->{
                    startActivity(Intent(activity,AboutMeActivity::class.java))
                }
                4->{
                    getKeFu()
                }
                5->{
                    startActivity(Intent(activity,SetActivity::class.java))
                }
                else->{

                }
            }

        }
    }

    /**
     * Requests the contact record with logType 1. The response callback decides whether a dialog
     * is shown and which one.
     */
    private fun getKeFu() {
        val map= mutableMapOf<String,String>()
        map["logType"]="1"

        RxHttpManger.instant.post(Url.selectMemberQQ,map,this,object : HttpNoDialog(requireActivity()){
            override fun success(respone: String) {
                val bean=GsonUtils.fromJson<KeFuBean>(respone,KeFuBean::class.java)
                // An empty vxCode stops here with a toast, so no dialog opens.
                if (bean.data.vxCode.length==0){
                    ToastUtils.showShort("未获取到联系方式")
                    return
                }
                // vxOrQq selects the label: 1 shows the code as QQ, 2 as WeChat, and any other
                // value shows nothing.
                if(bean.data.vxOrQq==1){
                    showDialogMsg("QQ",bean.data.vxCode)
                }
                if(bean.data.vxOrQq==2){

                    showDialogMsg("微信",bean.data.vxCode)
                }
            }
        })
    }

    private fun showDialogMsg(type: String,number:String) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(type+"号："+number)
        builder.setMessage("点击联系跳转此"+type+"号")
        // The handler is empty, so this button only dismisses the dialog.
        builder.setPositiveButton("取消") { dialog, which ->

        }

        // The type set by getKeFu picks which MyUtils call receives the number. Any value other
        // than exactly QQ takes the second branch.
        builder.setNegativeButton("复制联系") { dialog, which ->

            if(type=="QQ"){
                MyUtils.getQQApi(requireActivity(),number)
            }else{
                MyUtils.getWechatApi(requireActivity(),number)
            }
        }

        builder.create().show()
    }


}
