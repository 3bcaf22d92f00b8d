/*
 * Lets the user pick a coupon for an express order and returns the choice to the calling screen as
 * a result with code 101. On creation it sends the token and the address, express and weight
 * extras to the presenter, which answers through conSuccess or fail. conSuccess keeps the returned
 * list and shows it. Tapping a row returns that row's id and offset price, and the no-coupon
 * button returns an empty id.
 */
package com.example.millennium_student.ui.home.express;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.millennium_student.R;
import com.example.millennium_student.base.BaseRecyclersAdapter;
import com.example.millennium_student.bean.CouBean;
import com.example.millennium_student.ui.home.express.adapter.CouAdapter;
import com.example.millennium_student.ui.home.express.mvp.ConContract;
import com.example.millennium_student.ui.home.express.mvp.ConPresenter;
import com.example.millennium_student.utils.AppUtil;
import com.jiubaisoft.library.base.view.BaseActivity;

import java.util.List;

public class CouActivity extends BaseActivity<ConPresenter> implements ConContract.View, BaseRecyclersAdapter.OnItemClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_con)
    TextView noCon;

    /**
     * Set only in conSuccess; onItemClick reads it by adapter position, so it must be the same
     * list the adapter shows.
     */
    private List<CouBean.ListBean> list;

    @Override
    public ConPresenter binPresenter() {
        return new ConPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_con);
        ButterKnife.bind(this);

        String token = AppUtil.getToken(this);
        String addId = getIntent().getStringExtra("addId");
        String exId = getIntent().getStringExtra("exId");
        String weight = getIntent().getStringExtra("weight");
        // Extras the caller left out arrive as null and are passed on unchanged.
        mPresenter.expressCouponOrder(token, addId, exId, weight);
    }

    @OnClick({R.id.back, R.id.no_con})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.no_con:
                // An empty conId with no conNum extra tells the caller that no coupon was chosen.
                setResult(101, new Intent().putExtra("conId", ""));
                finish();
                break;
        }
    }

    @Override
    public void conSuccess(CouBean bean) {
        // Each reply builds a new adapter and layout manager, replacing any earlier ones.
        list = bean.getList();
        CouAdapter adapter = new CouAdapter(this, bean.getList());
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void fail(String data) {
        showMessage(data);
    }


    @Override
    public void onItemClick(int position, Object bean) {
        // Example: a row whose id is 7 returns conId "7"; the id and the offset price are both
        // sent as strings.
        String conId = "" + list.get(position).getId();
        setResult(101, new Intent().putExtra("conId", conId)
                .putExtra("conNum", "" + list.get(position).getOffset_price()));
        finish();
    }
}
