/*
 * Lets a user write a rich-text note with a title for a lead and post it to the server through the
 * shared Retrofit client. onCreate reads the signed-in identity from the "myPref" preferences and
 * the lead ids from the launching intent. It then binds the formatting toolbar to the editor and
 * wires three buttons. The save button passes the editor's HTML, the title, the color and size
 * fields and both lead ids to AddNoteData. AddNoteData's callback opens KeepNote and closes this
 * screen once the server answers with a 2xx status. The two color-picker dialogs store hex strings
 * in textcolor and backcol, and the next save sends them along.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.R;

import net.dankito.richtexteditor.android.RichTextEditor;
import net.dankito.richtexteditor.android.toolbar.AllCommandsEditorToolbar;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import yuku.ambilwarna.AmbilWarnaDialog;

public class AddNote extends AppCompatActivity {
  private   RichTextEditor note_txt;
    /**
     * Within this class, textcolor and backcol are set only by the picker OK callbacks, as six
     * uppercase hex digits without a leading "#".
     */
    String direct_lead_id,lead_id,user_id,role,emp_id,textcolor,backcol,Bold;
    EditText title_name;
    ImageView back,home,addNote;
    SharedPreferences sharedPreferences;
    ProgressDialog progressDialog;
    private int currentColor;
    private int currentbackground;
    EditText textcol;
    /**
     * Font size given to the editor in onCreate and sent as the string "16" with every save; this
     * class never changes it.
     */
    int textsizes = 16;
    private AllCommandsEditorToolbar editorToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note);
        getSupportActionBar().hide();
        // Missing keys default to "", so role, user_id and emp_id are
        // never null in the checks below.
        sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        role = sharedPreferences.getString("role", "");
        emp_id = sharedPreferences.getString("emp_id", "");

         // Either extra may be absent, giving null; both ids are passed to the server as they are
         // and forwarded to KeepNote after a successful save.
         lead_id=getIntent().getStringExtra("lead_id");
         direct_lead_id=getIntent().getStringExtra("direct_lead_id");
        back = findViewById(R.id.back);
        home = findViewById(R.id.home);
        addNote = findViewById(R.id.addNote);
        note_txt=findViewById(R.id.note_txt);
        title_name=findViewById(R.id.title_name);

       editorToolbar = this.findViewById(R.id.editorToolbar);
        // The toolbar must be bound to the editor before its formatting buttons can act on the
        // note text.
        editorToolbar.setEditor(note_txt);
        note_txt.setEditorFontSize(textsizes);
        // Converts 4 dp to pixels; on a screen with density 2.0 the editor is padded by 8 px.
        note_txt.setPadding((int) (4 * getResources().getDisplayMetrics().density));

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens KeepNote without the lead ids, unlike the success path in AddNoteData,
                // which passes both.
                Intent intent=new Intent(AddNote.this, KeepNote.class)
                        ;
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        addNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only HTML that equals "" is rejected; any non-empty markup goes on to be sent.
                if (note_txt.getHtml().equals("")){
                    Toast.makeText(getApplicationContext(), "Please Enter Message", Toast.LENGTH_SHORT).show();
                }
                else if (role.equals("company_employee")){

                    AddNoteData("",lead_id,note_txt.getHtml(),emp_id,title_name.getText().toString(),textcolor,Bold,backcol,String.valueOf(textsizes),direct_lead_id);
                }
                else {
                    AddNoteData(user_id,lead_id,note_txt.getHtml(),"",title_name.getText().toString(),textcolor,Bold,backcol,String.valueOf(textsizes),direct_lead_id);
                    Log.d("","" +textcolor);
                    Log.d("","(String.format(\"%06X\", (0xFFFFFF & currentColor)))" +backcol);
                }
            }
        });

    }

    //colorpicker
    private void openDialog(boolean supportsAlpha) {

        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, currentColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
              // Masks off the alpha byte and pads to six digits, so a picked 0xFF3366CC becomes
              // "3366CC" and 0xFF0000FF becomes "0000FF"; the "#" is added only for parseColor.
              textcolor=String.format("%06X", (0xFFFFFF & color));
                Log.d("", "color " + currentColor);

                 note_txt.setTextColor(Color.parseColor("#"+textcolor));
            }
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                Toast.makeText(getApplicationContext(), "Action canceled!", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();

    }

    //colorpicker
    private void openDialogs(boolean supportsAlpha) {

        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, currentbackground, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // Uses the same masking as the text picker, stores the result in backcol and shows
                // it at once as the editor background.
                backcol=String.format("%06X", (0xFFFFFF & color));
                Log.d("", "color " + currentbackground);
                  note_txt.setBackgroundColor(Color.parseColor("#"+backcol));
            }
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                Toast.makeText(getApplicationContext(), "Action canceled!", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();

    }

    private void AddNoteData(String user_id,String lead_id,String msg,String emp_id,String title,String textcolor,String Bold,String backcol,String textsize,String direct_lead_id){

        // The non-cancelable dialog blocks further taps on save while the request runs; both
        // callbacks cancel it.
        progressDialog  = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit r = ApiClient.getClient ();
        ApiInterface api = r.create (ApiInterface.class);
        Call<ResponseBody> call = api.addnote (user_id, lead_id, msg, emp_id,title,textcolor,Bold,backcol,textsize,direct_lead_id);
        call.enqueue (new Callback<ResponseBody> () {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.cancel ();
                // A non-2xx answer only closes the dialog, so the user stays here with the note
                // intact and sees no message.
                if (response.isSuccessful ()){
                    Intent intent=new Intent (getApplicationContext (),KeepNote.class);
                    // These ids are this method's parameters, which the click handler fills from
                    // the activity fields, so KeepNote opens on the same lead.
                    intent.putExtra("lead_id",lead_id);
                    intent.putExtra ("direct_lead_id",direct_lead_id);
                    startActivity (intent);
                    Toast.makeText (getApplicationContext (),"Note Add Successfully",Toast.LENGTH_SHORT).show ();
                    // Finishing removes this screen, so going back from KeepNote does not return
                    // to the submitted form.
                    finish ();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.cancel ();
            }
        });
    }
}
