/*
 * Shows the signed-in user's contacts in a pull-to-refresh list and opens a one-to-one chat when a
 * contact row is tapped. onCreateView binds the views, sets up the list and starts the first load.
 * loadContacts clears the shared contacts list, shows the spinner and passes the user's contact
 * number to SportsApiCalls.fetchContactSummary, together with a ContactsCallback built on this
 * fragment. The public contacts list and adapter field are the state that the refresh path clears
 * and notifies. ContactAdapter draws one card per User, and openChat starts BuddyChatView with
 * that contact's details.
 */
package com.caltazo.ssp.fragments.dashboard.chats;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.BuddyChatView;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.users.User;

import app.base.AccountFragment;
import app.dashboard.contacts.ContactsCallback;
import app.network.callbacks.SportsApiCalls;
import app.ui.util.UiHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ContactFragment extends AccountFragment {

    /**
     * Created anew in each onCreateView, then cleared before every load and on each
     * pull-to-refresh.
     */
    public List<User> contacts;
    /**
     * Can be null, so the refresh listener checks it before notifying.
     */
    public RecyclerView.Adapter adapter;

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout _swipeRefreshLayout;

    @BindView(R.id.errorLayout)
    public LinearLayout _errorLayout;

    @BindView(R.id.message)
    public TextView _message;

    @BindView(R.id.buddiesRecycleView)
    public RecyclerView _buddiesRecycleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.contacts_fragment, container, false);

        // Fills the annotated underscore fields from the inflated view; every later use of those
        // fields depends on this running first.
        ButterKnife.bind(this, view);

        // Must exist before loadContacts runs below, because loadContacts clears it.
        contacts = new ArrayList<>();

        // Tells RecyclerView that its own size does not depend on adapter content, so changes to
        // the data do not force a new layout pass.
        _buddiesRecycleView.setHasFixedSize(true);
        _buddiesRecycleView.setLayoutManager(new LinearLayoutManager(context));

        _swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark));

        // Clears the list and notifies the adapter first so stale rows disappear at once, then
        // reloads; loadContacts clears the list a second time, which is harmless.
        _swipeRefreshLayout.setOnRefreshListener(() -> {

            contacts.clear();

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            loadContacts();
        });

        loadContacts();


        return view;
    }

    /**
     * With a signed-in user it hides the error view, shows the spinner and requests contacts by
     * the user's contact number. Without one it shows the empty message instead and sends no
     * request.
     */
    public final void loadContacts() {

        if (currentUser != null) {

            _errorLayout.setVisibility(View.GONE);

            _swipeRefreshLayout.setRefreshing(true);

            contacts.clear();

            SportsApiCalls.fetchContactSummary(currentUser.getContactNo(), new ContactsCallback(this));
        } else {
            showEmptyMessage();
        }

    }

    /**
     * Hides and then shows the error layout with fixed text; it does not change the refresh
     * spinner.
     */
    public void showEmptyMessage() {
        _errorLayout.setVisibility(View.GONE);
        _message.setText("You don't have players to start conversation");
        _errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Keeps a reference to the list it is given rather than a copy, so changes to that list appear
     * after a notify call.
     */
    public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {

        public List<User> users;

        public ContactAdapter(List<User> users) {
            this.users = users;
        }

        /**
         * The item id is simply the position, so ids follow the rows' order rather than the
         * contacts themselves.
         */
        @Override
        public long getItemId(int p1) {
            return p1;
        }

        /**
         * Returning the position makes every row its own view type, so holders are never shared
         * between positions; for example, 20 contacts give 20 view types.
         */
        @Override
        public int getItemViewType(int p1) {
            return p1;
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        @Override
        public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.buddies_card_view, null);

            return new ContactViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ContactViewHolder holder, int position) {


            ContactViewHolder contactViewHolder = holder;
            // The card layout also has accept and delete controls, which are hidden for plain
            // contacts.
            contactViewHolder.acceptButton.setVisibility(View.GONE);
            contactViewHolder.deleteButton.setVisibility(View.GONE);

            UiHelper.showUserName(users.get(position), contactViewHolder.nameView);

            contactViewHolder.userIdView.setVisibility(View.VISIBLE);
            contactViewHolder.userIdView.setText("Buddy");

            // The remote picture is used only when it is neither null nor empty. Otherwise "Male"
            // in any letter case gets the male avatar, and any other gender, null included, gets
            // the female one, because "Male".equalsIgnoreCase(null) is false.
            if (users.get(position).getProfilePic() != null && !users.get(position).getProfilePic().isEmpty()) {
                Glide.with(context).load(users.get(position).getProfilePic()).into(contactViewHolder.profilePicView);
            } else {
                if ("Male".equalsIgnoreCase(users.get(position).getGender())) {
                    contactViewHolder.profilePicView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                } else {
                    contactViewHolder.profilePicView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }
            }


            // Both the whole card and the name open the chat; the lambda uses the position
            // captured at bind time.
            contactViewHolder.cardLayout.setOnClickListener(view -> openChat(users.get(position)));

            contactViewHolder.nameView.setOnClickListener(view -> openChat(users.get(position)));
        }

        /**
         * Looks up each child view once by id so that binding does not search the view tree again.
         */
        public class ContactViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView, userIdView;
            public CircleImageView profilePicView;
            public Button acceptButton;
            public ImageView deleteButton;
            public RelativeLayout cardLayout;

            public ContactViewHolder(View itemView) {
                super(itemView);

                nameView = itemView.findViewById(R.id.name);
                profilePicView = itemView.findViewById(R.id.profilePic);
                userIdView = itemView.findViewById(R.id.userId);
                acceptButton = itemView.findViewById(R.id.accept);
                deleteButton = itemView.findViewById(R.id.deleteAction);
                cardLayout = itemView.findViewById(R.id.buddiesProfileCardRelativeLayout);

            }
        }

    }

    /**
     * Puts the contact number under "buddyId", along with name, gender and picture, into the
     * extras and starts BuddyChatView using the context inherited from AccountFragment.
     */
    public void openChat(User contact) {
        Bundle bundle = new Bundle();
        bundle.putString("buddyId", contact.getContactNo());
        bundle.putString("name", contact.getName());
        bundle.putString("gender", contact.getGender());
        bundle.putString("icon", contact.getProfilePic());

        Intent chatIntent = new Intent(context, BuddyChatView.class);
        chatIntent.putExtras(bundle);

        startActivity(chatIntent);
    }
}
