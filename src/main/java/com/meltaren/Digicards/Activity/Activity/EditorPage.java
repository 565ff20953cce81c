/*
 * Full-screen rich text editor for the company "about" text. It loads the HTML passed in the about
 * extra, and both the submit button and the back key send the edited HTML back to AboutCompany
 * with flag set to "1", then close this screen.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.meltaren.Digicards.R;

import net.dankito.richtexteditor.android.RichTextEditor;
import net.dankito.richtexteditor.android.toolbar.AllCommandsEditorToolbar;

public class EditorPage extends AppCompatActivity {

    private RichTextEditor editor;
    private AllCommandsEditorToolbar editorToolbar;
    String about;
    Button comp_submit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_page);

        about=getIntent().getStringExtra("about");
        getSupportActionBar().hide();
        comp_submit=findViewById(R.id.comp_submit);

        Log.d("", "about"+about);

        editor=findViewById(R.id.editor);
        editorToolbar=findViewById(R.id.editorToolbar);
        editorToolbar.setEditor(editor);
        // The text arrives as HTML, so earlier formatting is restored in the editor.
        editor.setHtml(about);
        comp_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(), AboutCompany.class);
                intent.putExtra("about",editor.getHtml());
                // flag "1" is sent on every return from this screen, whether by submit or by back.
                intent.putExtra("flag","1");
                startActivity(intent);
                finish();
            }
        });

    }
    @Override
    public void onBackPressed() {
        Intent intent=new Intent(getApplicationContext(), AboutCompany.class);
        intent.putExtra("about",editor.getHtml());
        intent.putExtra("flag","1");
        startActivity(intent);
        finish();
    }

}
